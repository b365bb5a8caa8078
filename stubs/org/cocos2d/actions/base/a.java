// Plain stand-in for the obfuscated cocos2d engine class CCAction (unnamed by the game): the action base.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class a {
    /** The node running this action, or null. */
    protected CCNode b_3;

    /** Start on a target. */
    public void a(CCNode target) {
        b_3 = target;
    }

    /** Stop. */
    public void a() {
        b_3 = null;
    }

    /** The node currently running the action, or null. */
    public CCNode c() {
        return b_3;
    }

    /** Engine-internal: advances by dt seconds. */
    public abstract void step(float dt);

    /** Engine-internal: true once finished. */
    public abstract boolean isDone();
}
