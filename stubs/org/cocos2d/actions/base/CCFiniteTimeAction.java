// Plain stand-in for the cocos2d engine class org.cocos2d.actions.base.CCFiniteTimeAction: an action with
// a duration c_4; update(t) gets the progress 0 to 1 (1 at once when the duration is 0).
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCFiniteTimeAction extends a {
    protected float c_4;
    private float elapsed;
    private boolean firstTick;

    @Override
    public void a(CCNode target) {
        super.a(target);
        elapsed = 0;
        firstTick = true;
    }

    /** Duration in seconds. */
    public float f() {
        return c_4;
    }

    /** Progress, 0 to 1. */
    public void update(float t) {
    }

    @Override
    public void step(float dt) {
        // As cocos2d: the first step after a start counts no time.
        if (firstTick) {
            firstTick = false;
        } else {
            elapsed += dt;
        }
        update(c_4 > 0 ? Math.min(1f, elapsed / c_4) : 1f);
    }

    @Override
    public boolean isDone() {
        return !firstTick && elapsed >= c_4;
    }
}
