// Plain stand-in for the cocos2d engine class org.cocos2d.actions.interval.CCBlink: toggles visibility
// `times` times; the node's visibility from before is restored at the end.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCBlink extends CCIntervalAction {
    private final int times;
    private boolean wasVisible;

    private CCBlink(float duration, int times) {
        super(duration);
        this.times = times;
    }

    public static CCBlink a(float duration, int times) {
        return new CCBlink(duration, times);
    }

    @Override
    public void a(CCNode target) {
        super.a(target);
        wasVisible = target.D();
    }

    @Override
    public void update(float t) {
        float slice = 1f / times;
        b_3.d(t % slice > slice / 2);
    }

    @Override
    public void a() {
        if (b_3 != null) {
            b_3.d(wasVisible);
        }
        super.a();
    }
}
