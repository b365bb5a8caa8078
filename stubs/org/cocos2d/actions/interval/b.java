// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.actions.interval.b (CCScaleBy): scales
// each axis by a factor from its scale at the start.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class b extends CCIntervalAction {
    private final float factor;
    private float startX, startY;

    private b(float duration, float factor) {
        super(duration);
        this.factor = factor;
    }

    public static b a(float duration, float factor) {
        return new b(duration, factor);
    }

    /** The reverse. */
    public CCIntervalAction g() {
        return new b(c_4, 1f / factor);
    }

    @Override
    public void a(CCNode target) {
        super.a(target);
        startX = target.p();
        startY = target.q();
    }

    @Override
    public void update(float t) {
        b_3.setScaleX(startX + (startX * factor - startX) * t);
        b_3.setScaleY(startY + (startY * factor - startY) * t);
    }
}
