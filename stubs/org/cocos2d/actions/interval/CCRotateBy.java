// Plain stand-in for the cocos2d engine class org.cocos2d.actions.interval.CCRotateBy: turns by an angle
// (clockwise degrees). The game gives no duration: it takes DURATION.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateBy extends CCIntervalAction {
    /** The stand-in's fixed duration, seconds. */
    static final float DURATION = 0.25f;
    private final float angle;
    private float start;

    private CCRotateBy(float angle) {
        super(DURATION);
        this.angle = angle;
    }

    public static CCRotateBy a(float angle) {
        return new CCRotateBy(angle);
    }

    /** The reverse. */
    public CCIntervalAction g() {
        return new CCRotateBy(-angle);
    }

    @Override
    public void a(CCNode target) {
        super.a(target);
        start = target.getRotation();
    }

    @Override
    public void update(float t) {
        b_3.setRotation(start + angle * t);
    }
}
