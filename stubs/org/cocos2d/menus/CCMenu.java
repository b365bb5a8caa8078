// Plain stand-in for the cocos2d engine class org.cocos2d.menus.CCMenu: a layer of menu items. A touch
// that goes down on a visible item selects it (pressed sprite) while the finger stays on it; lifting
// the finger there activates it. The touch dispatcher offers touches to menus before plain layers.
package org.cocos2d.menus;

import android.view.MotionEvent;

import java.util.List;

import org.cocos2d.f.e;
import org.cocos2d.nodes.CCNode;

public class CCMenu extends org.cocos2d.layers.a {
    private boolean tracking;
    private int pointerId;
    private b selected;

    protected CCMenu(b... items) {
        org.cocos2d.f.g win = org.cocos2d.nodes.c.i().k();
        c(win.a / 2, win.b / 2);
        a(true);
        for (int i = 0; i < items.length; i++) {
            a(items[i], i);
        }
    }

    public static CCMenu a(b... items) {
        return new CCMenu(items);
    }

    public static CCMenu a(b item) {
        return new CCMenu(item);
    }

    public void alignItemsVertically(float padding) {
        List<CCNode> items = items();
        float height = -padding;
        for (CCNode item : items) {
            height += item.v().b * item.q() + padding;
        }
        float y = height / 2;
        for (CCNode item : items) {
            float h = item.v().b * item.q();
            item.c(0, y - h / 2);
            y -= h + padding;
        }
    }

    public void alignItemsHorizontally(float padding) {
        List<CCNode> items = items();
        float width = -padding;
        for (CCNode item : items) {
            width += item.v().a * item.p() + padding;
        }
        float x = -width / 2;
        for (CCNode item : items) {
            float w = item.v().a * item.p();
            item.c(x + w / 2, 0);
            x += w + padding;
        }
    }

    @SuppressWarnings("unchecked")
    private List<CCNode> items() {
        return H() == null ? new java.util.ArrayList<CCNode>() : (List<CCNode>) H();
    }

    private b itemAt(MotionEvent event, int index) {
        e gl = e.b();
        org.cocos2d.nodes.c.i().a(event.getX(index), event.getY(index), gl);
        for (CCNode item : items()) {
            // Only visibility is checked here, unlike cocos2d, whose menus also skip items that
            // are not enabled.
            if (item instanceof b && item.D()) {
                e p = item.d(gl.a, gl.b);
                if (p.a >= 0 && p.b >= 0 && p.a < item.v().a && p.b < item.v().b) {
                    return (b) item;
                }
            }
        }
        return null;
    }

    private boolean shown() {
        for (CCNode n = this; n != null; n = n.E()) {
            if (!n.D()) {
                return false;
            }
        }
        return true;
    }

    private void select(b item) {
        if (selected != null) {
            selected.select(false);
        }
        selected = item;
        if (item != null) {
            item.select(true);
        }
    }

    @Override
    public boolean a(MotionEvent event) {
        if (tracking || !isTouchEnabled() || !shown()) {
            return false;
        }
        int index = event.getActionIndex();
        b item = itemAt(event, index);
        if (item == null) {
            return false;
        }
        tracking = true;
        pointerId = event.getPointerId(index);
        select(item);
        return true;
    }

    @Override
    public boolean d(MotionEvent event) {
        if (!tracking) {
            return false;
        }
        int index = event.findPointerIndex(pointerId);
        if (index >= 0) {
            select(itemAt(event, index));
        }
        return true;
    }

    @Override
    public boolean b(MotionEvent event) {
        if (!tracking) {
            return false;
        }
        if (event.getPointerId(event.getActionIndex()) == pointerId) {
            tracking = false;
            b item = selected;
            select(null);
            if (item != null) {
                item.activate();
            }
        }
        return true;
    }

    @Override
    public boolean c(MotionEvent event) {
        if (!tracking) {
            return false;
        }
        tracking = false;
        select(null);
        return true;
    }
}
