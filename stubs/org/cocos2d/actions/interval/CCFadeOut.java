// Plain stand-in for the cocos2d engine class org.cocos2d.actions.interval.CCFadeOut: opacity 255 to 0.
package org.cocos2d.actions.interval;

public class CCFadeOut extends CCIntervalAction {
    private CCFadeOut(float duration) {
        super(duration);
    }

    public static CCFadeOut a(float duration) {
        return new CCFadeOut(duration);
    }

    @Override
    public void update(float t) {
        b_3.setOpacity((int) (255 * (1 - t)));
    }
}
