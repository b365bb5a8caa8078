// Plain stand-in for the cocos2d engine class org.cocos2d.actions.CCActionManager: runs the nodes' actions,
// ticked by the director. Members not called by the game are engine-internal.
package org.cocos2d.actions;

import java.util.ArrayList;

import org.cocos2d.nodes.CCNode;

public class CCActionManager {
    private static final CCActionManager shared = new CCActionManager();

    private final ArrayList<Entry> entries = new ArrayList<Entry>();

    private static final class Entry {
        final org.cocos2d.actions.base.a action;
        final CCNode target;
        boolean dead;

        Entry(org.cocos2d.actions.base.a action, CCNode target) {
            this.action = action;
            this.target = target;
        }
    }

    public static CCActionManager a() {
        return shared;
    }

    /** Removes this action instance from whatever node runs it. */
    public void a(org.cocos2d.actions.base.a action) {
        for (Entry e : entries) {
            if (e.action == action) {
                e.dead = true;
            }
        }
    }

    /** Removes all actions of a node. */
    public void a(CCNode target) {
        for (Entry e : entries) {
            if (e.target == target) {
                e.dead = true;
            }
        }
    }

    /** Engine-internal: starts an action on a node (an instance runs on one node at a time). */
    public void addAction(org.cocos2d.actions.base.a action, CCNode target, boolean pausedNow) {
        a(action);
        if (pausedNow) {
            CCScheduler.a().paused.add(target);
        }
        action.a(target);
        entries.add(new Entry(action, target));
    }

    /** Engine-internal: one frame of every running action whose node is not paused. */
    public void tick(float dt) {
        for (Entry e : new ArrayList<Entry>(entries)) {
            if (e.dead || CCScheduler.a().paused.contains(e.target)) {
                continue;
            }
            e.action.step(dt);
            if (!e.dead && e.action.isDone()) {
                e.dead = true;
                e.action.a();
            }
        }
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).dead) {
                entries.remove(i);
            }
        }
    }

    /** Engine-internal: forgets everything (a new game start). */
    public void reset() {
        entries.clear();
    }
}
