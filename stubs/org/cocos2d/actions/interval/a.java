// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.actions.interval.a (CCMoveBy): moves by
// a delta. The game gives no duration: it takes DURATION.
package org.cocos2d.actions.interval;

import org.cocos2d.f.e;
import org.cocos2d.nodes.CCNode;

public class a extends CCIntervalAction {
    /** The stand-in's fixed duration, seconds. */
    static final float DURATION = 0.5f;
    private final e delta = e.b();
    private e start;

    private a(e delta) {
        super(DURATION);
        this.delta.a(delta);
    }

    public static a a(e delta) {
        return new a(delta);
    }

    @Override
    public void a(CCNode target) {
        super.a(target);
        start = target.A();
    }

    @Override
    public void update(float t) {
        b_3.c(start.a + delta.a * t, start.b + delta.b * t);
    }
}
