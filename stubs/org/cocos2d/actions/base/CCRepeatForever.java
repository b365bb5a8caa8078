// Plain stand-in for the cocos2d engine class org.cocos2d.actions.base.CCRepeatForever: restarts its inner
// action each time it ends.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends a {
    private final CCIntervalAction inner;

    private CCRepeatForever(CCIntervalAction inner) {
        this.inner = inner;
    }

    public static CCRepeatForever a(CCIntervalAction inner) {
        return new CCRepeatForever(inner);
    }

    @Override
    public void a(CCNode target) {
        super.a(target);
        inner.a(target);
    }

    @Override
    public void a() {
        inner.a();
        super.a();
    }

    @Override
    public void step(float dt) {
        inner.step(dt);
        // Drops time overrunning the inner action's end; cocos2d carries it into the restart.
        if (inner.isDone()) {
            inner.a();
            inner.a(b_3);
        }
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
