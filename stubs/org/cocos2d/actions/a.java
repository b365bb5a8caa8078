// Plain stand-in for the obfuscated cocos2d engine interface org.cocos2d.actions.a: the call-func callback.
package org.cocos2d.actions;

public interface a {
    void a();
}
