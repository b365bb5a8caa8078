// Plain stand-in for the cocos2d engine interface org.cocos2d.actions.UpdateCallback: a scheduled callback.
package org.cocos2d.actions;

public interface UpdateCallback {
    /** dt: seconds since the last call. */
    void update(float dt);
}
