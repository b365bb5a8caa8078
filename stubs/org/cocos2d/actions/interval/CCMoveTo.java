// Plain stand-in for the cocos2d engine class org.cocos2d.actions.interval.CCMoveTo: moves from where the
// node is when it starts to a point.
package org.cocos2d.actions.interval;

import org.cocos2d.f.e;
import org.cocos2d.nodes.CCNode;

public class CCMoveTo extends CCIntervalAction {
    private final e end = e.b();
    private e start;

    private CCMoveTo(float duration, e pos) {
        super(duration);
        end.a(pos);
    }

    public static CCMoveTo a(float duration, e pos) {
        return new CCMoveTo(duration, pos);
    }

    /** Changes the destination for the next run. */
    public void b(e pos) {
        end.a(pos);
    }

    @Override
    public void a(CCNode target) {
        super.a(target);
        start = target.A();
    }

    @Override
    public void update(float t) {
        b_3.c(start.a + (end.a - start.a) * t, start.b + (end.b - start.b) * t);
    }
}
