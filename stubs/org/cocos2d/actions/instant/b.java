// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.actions.instant.b (CCCallFunc).
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class b extends CCFiniteTimeAction {
    private final org.cocos2d.actions.a callback;

    private b(org.cocos2d.actions.a callback) {
        this.callback = callback;
    }

    public static b a(org.cocos2d.actions.a callback) {
        return new b(callback);
    }

    @Override
    public void update(float t) {
        callback.a();
    }
}
