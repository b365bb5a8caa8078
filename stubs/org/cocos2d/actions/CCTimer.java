// Plain stand-in for the cocos2d engine class org.cocos2d.actions.CCTimer: passive, its owner calls update(dt).
package org.cocos2d.actions;

public class CCTimer {
    private final UpdateCallback callback;
    private final float interval;
    /** -1 until the first update, which only arms the timer. */
    private float elapsed = -1;

    public CCTimer(Object target, UpdateCallback callback, float interval) {
        this.callback = callback;
        this.interval = interval;
    }

    public void update(float dt) {
        if (elapsed == -1) {
            elapsed = 0;
        } else {
            elapsed += dt;
        }
        if (elapsed >= interval) {
            float passed = elapsed;
            elapsed = 0;
            callback.update(passed);
        }
    }
}
