// Plain stand-in for the cocos2d engine class org.cocos2d.actions.interval.CCDelayTime: waits.
package org.cocos2d.actions.interval;

public class CCDelayTime extends CCIntervalAction {
    private CCDelayTime(float duration) {
        super(duration);
    }

    public static CCDelayTime a(float duration) {
        return new CCDelayTime(duration);
    }
}
