// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.layers.b (CCScene): the root of a screen.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class b extends CCNode {
    public b() {
        org.cocos2d.f.g win = org.cocos2d.nodes.c.i().k();
        b(win.a, win.b);
        a(0.5f, 0.5f);
    }

    @Override
    protected boolean relativeAnchor() {
        return false;
    }
}
