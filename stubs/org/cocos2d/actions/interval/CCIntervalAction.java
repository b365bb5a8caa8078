// Plain stand-in for the cocos2d engine class org.cocos2d.actions.interval.CCIntervalAction: a timed action,
// subclassed by the game (start a(CCNode), stop a(), update(t); target b_3, duration c_4).
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class CCIntervalAction extends CCFiniteTimeAction {
    public CCIntervalAction(float duration) {
        c_4 = duration;
    }
}
