// Plain stand-in for the cocos2d engine class org.cocos2d.actions.interval.CCFadeIn: opacity 0 to 255.
package org.cocos2d.actions.interval;

public class CCFadeIn extends CCIntervalAction {
    private CCFadeIn(float duration) {
        super(duration);
    }

    public static CCFadeIn a(float duration) {
        return new CCFadeIn(duration);
    }

    @Override
    public void update(float t) {
        b_3.setOpacity((int) (255 * t));
    }
}
