// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.layers.a (CCLayer): window-sized, placed
// by its bottom-left corner; receives keys (b(true)) and standard touches (a(true)) from the engine.
package org.cocos2d.layers;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

public class a extends CCNode {
    /** Whether the anchor point places the layer (cocos2d's isRelativeAnchorPoint); false for layers. */
    protected boolean s;
    private boolean touchEnabled, keyEnabled;

    public a() {
        org.cocos2d.f.g win = org.cocos2d.nodes.c.i().k();
        b(win.a, win.b);
        a(0.5f, 0.5f);
    }

    @Override
    protected boolean relativeAnchor() {
        return s;
    }

    /** Key handler; true when the key is consumed. */
    public boolean a(int keyCode, KeyEvent event) {
        return false;
    }

    /** Enables key events. */
    public void b(boolean enabled) {
        keyEnabled = enabled;
    }

    /** Enables standard touches: a (down), b (up), c (cancel), d (move). */
    public void a(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean a(MotionEvent event) {
        return false;
    }

    public boolean b(MotionEvent event) {
        return false;
    }

    public boolean c(MotionEvent event) {
        return false;
    }

    public boolean d(MotionEvent event) {
        return false;
    }

    /** Engine-internal. */
    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /** Engine-internal. */
    public boolean isKeyEnabled() {
        return keyEnabled;
    }
}
