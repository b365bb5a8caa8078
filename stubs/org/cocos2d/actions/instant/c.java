// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.actions.instant.c (CCHide).
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class c extends CCFiniteTimeAction {
    public static c g() {
        return new c();
    }

    @Override
    public void update(float t) {
        b_3.d(false);
    }
}
