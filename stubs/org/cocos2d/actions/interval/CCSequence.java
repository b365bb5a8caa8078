// Plain stand-in for the cocos2d engine class org.cocos2d.actions.interval.CCSequence: its actions one after
// another; each is started when reached (so it reads its start state then).
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCIntervalAction {
    private final CCFiniteTimeAction[] actions;
    /** The next unfinished action, its start time, and whether it was started. */
    private int next;
    private float nextStart;
    private boolean started;

    private CCSequence(CCFiniteTimeAction[] actions, float duration) {
        super(duration);
        this.actions = actions;
    }

    public static CCSequence a(CCFiniteTimeAction... actions) {
        float duration = 0;
        for (CCFiniteTimeAction x : actions) {
            duration += x.f();
        }
        return new CCSequence(actions, duration);
    }

    @Override
    public void a(CCNode target) {
        super.a(target);
        next = 0;
        nextStart = 0;
        started = false;
    }

    @Override
    public void update(float t) {
        float time = t * c_4;
        while (next < actions.length && time >= nextStart) {
            CCFiniteTimeAction x = actions[next];
            if (!started) {
                started = true;
                x.a(b_3);
            }
            float d = x.f();
            if (time < nextStart + d) {
                x.update((time - nextStart) / d);
                break;
            }
            next++;
            nextStart += d;
            started = false;
            x.update(1f);
            x.a();
        }
    }

    @Override
    public void a() {
        if (started && next < actions.length) {
            actions[next].a();
        }
        started = false;
        super.a();
    }
}
