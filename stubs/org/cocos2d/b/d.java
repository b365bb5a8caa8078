// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.b.d (CCTouchDispatcher). Each raw,
// multi-pointer MotionEvent goes to every registered d.c delegate in registration order, then to the
// running scene's menus (topmost first, the first that takes it keeps it), then, unless a menu took it,
// to its touch-enabled layers. DOWN/POINTER_DOWN call a, UP/POINTER_UP b, CANCEL c, MOVE d.
// Nothing is delivered while a transition runs.
package org.cocos2d.b;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCNode;

public class d {
    private static final d shared = new d();
    private final ArrayList<org.cocos2d.d.c> delegates = new ArrayList<org.cocos2d.d.c>();

    public static d a() {
        return shared;
    }

    public void a(org.cocos2d.d.c delegate) {
        if (!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    public void b(org.cocos2d.d.c delegate) {
        delegates.remove(delegate);
    }

    /** Engine-internal: forgets the delegates (a new game start). */
    public void reset() {
        delegates.clear();
    }

    /** Engine-internal: delivers one event from the game view. */
    public void dispatch(MotionEvent event) {
        org.cocos2d.layers.b scene = org.cocos2d.nodes.c.i().j();
        if (scene == null || scene instanceof org.cocos2d.transitions.a) {
            return;
        }
        int action = event.getActionMasked();
        for (org.cocos2d.d.c delegate : new ArrayList<org.cocos2d.d.c>(delegates)) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    delegate.a(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    delegate.b(event);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    delegate.c(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    delegate.d(event);
                    break;
                default:
                    break;
            }
        }
        ArrayList<CCNode> nodes = new ArrayList<CCNode>();
        org.cocos2d.nodes.c.collect(scene, nodes);
        for (int i = nodes.size() - 1; i >= 0; i--) {
            if (nodes.get(i) instanceof CCMenu && deliver((CCMenu) nodes.get(i), action, event)) {
                return;
            }
        }
        for (CCNode n : nodes) {
            if (n instanceof org.cocos2d.layers.a && !(n instanceof CCMenu)
                    && ((org.cocos2d.layers.a) n).isTouchEnabled()) {
                deliver((org.cocos2d.layers.a) n, action, event);
            }
        }
    }

    private static boolean deliver(org.cocos2d.layers.a layer, int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                return layer.a(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                return layer.b(event);
            case MotionEvent.ACTION_CANCEL:
                return layer.c(event);
            case MotionEvent.ACTION_MOVE:
                return layer.d(event);
            default:
                return false;
        }
    }
}
