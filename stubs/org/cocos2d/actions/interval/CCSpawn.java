// Plain stand-in for the cocos2d engine class org.cocos2d.actions.interval.CCSpawn: its actions at once;
// it lasts as long as the longest.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSpawn extends CCIntervalAction {
    private final CCFiniteTimeAction[] actions;
    private final boolean[] finished;
    private int tag;

    private CCSpawn(CCFiniteTimeAction[] actions, float duration) {
        super(duration);
        this.actions = actions;
        this.finished = new boolean[actions.length];
    }

    public static CCSpawn a(CCFiniteTimeAction... actions) {
        float duration = 0;
        for (CCFiniteTimeAction x : actions) {
            duration = Math.max(duration, x.f());
        }
        return new CCSpawn(actions, duration);
    }

    /** Sets the tag. */
    public void a(int tag) {
        // The stub only stores the tag; in cocos2d a node can fetch or stop a running action by
        // it.
        this.tag = tag;
    }

    @Override
    public void a(CCNode target) {
        super.a(target);
        for (int i = 0; i < actions.length; i++) {
            finished[i] = false;
            actions[i].a(target);
        }
    }

    @Override
    public void update(float t) {
        float time = t * c_4;
        for (int i = 0; i < actions.length; i++) {
            if (!finished[i]) {
                float d = actions[i].f();
                float u = d > 0 ? Math.min(1f, time / d) : 1f;
                actions[i].update(u);
                if (u >= 1f) {
                    finished[i] = true;
                    actions[i].a();
                }
            }
        }
    }

    @Override
    public void a() {
        for (int i = 0; i < actions.length; i++) {
            if (!finished[i]) {
                finished[i] = true;
                actions[i].a();
            }
        }
        super.a();
    }
}
