// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.actions.instant.d (CCShow).
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class d extends CCFiniteTimeAction {
    public static d g() {
        return new d();
    }

    @Override
    public void update(float t) {
        b_3.d(true);
    }
}
