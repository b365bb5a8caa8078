// Plain stand-in for the cocos2d engine class org.cocos2d.actions.CCScheduler: per-frame updates and
// interval callbacks, ticked by the director. Members not called by the game are engine-internal.
package org.cocos2d.actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class CCScheduler {
    private static final CCScheduler shared = new CCScheduler();

    /** Paused targets: nodes (by O(), or while outside a running scene) and callbacks (by d). */
    final Set<Object> paused = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());
    private final ArrayList<Entry> entries = new ArrayList<Entry>();

    private static final class Entry {
        final Object owner;
        final UpdateCallback cb;
        final boolean perFrame;
        float interval;
        float elapsed = -1;
        boolean dead;

        Entry(Object owner, UpdateCallback cb, boolean perFrame, float interval) {
            this.owner = owner;
            this.cb = cb;
            this.perFrame = perFrame;
            this.interval = interval;
        }
    }

    public static CCScheduler a() {
        return shared;
    }

    /** Stops the target's per-frame update. */
    public void a(Object target) {
        for (Entry e : entries) {
            if (e.perFrame && e.owner == target) {
                e.dead = true;
            }
        }
    }

    /** Pauses a target: a node (its update, callbacks and actions) or a scheduled callback. */
    public void d(Object target) {
        paused.add(target);
    }

    /** Resumes what d paused. */
    public void c(Object target) {
        paused.remove(target);
    }

    /** Engine-internal: per-frame update of a node implementing UpdateCallback. */
    public void scheduleUpdate(Object node, boolean pausedNow) {
        for (Entry e : entries) {
            if (e.perFrame && e.owner == node && !e.dead) {
                return;
            }
        }
        entries.add(new Entry(node, (UpdateCallback) node, true, 0));
        if (pausedNow) {
            paused.add(node);
        }
    }

    /** Engine-internal: cb every interval seconds, paused with its owner node. */
    public void schedule(UpdateCallback cb, Object owner, float interval, boolean pausedNow) {
        if (pausedNow) {
            paused.add(owner);
        }
        for (Entry e : entries) {
            if (!e.perFrame && e.cb == cb && !e.dead) {
                e.interval = interval;
                return;
            }
        }
        entries.add(new Entry(owner, cb, false, interval));
    }

    /** Engine-internal: stops an interval callback. */
    public void unschedule(UpdateCallback cb) {
        for (Entry e : entries) {
            if (!e.perFrame && e.cb == cb) {
                e.dead = true;
            }
        }
    }

    /** Engine-internal: stops everything a node scheduled (node cleanup). */
    public void unscheduleAll(Object owner) {
        for (Entry e : entries) {
            if (e.owner == owner) {
                e.dead = true;
            }
        }
        paused.remove(owner);
    }

    /** Engine-internal: one frame: per-frame updates first, then interval callbacks. */
    public void tick(float dt) {
        ArrayList<Entry> now = new ArrayList<Entry>(entries);
        for (Entry e : now) {
            if (e.perFrame && !e.dead && !paused.contains(e.owner)) {
                e.cb.update(dt);
            }
        }
        for (Entry e : now) {
            if (e.perFrame || e.dead || paused.contains(e.owner) || paused.contains(e.cb)) {
                continue;
            }
            e.elapsed = e.elapsed < 0 ? 0 : e.elapsed + dt;
            if (e.elapsed >= e.interval) {
                float passed = e.elapsed;
                e.elapsed = 0;
                e.cb.update(passed);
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
        paused.clear();
    }
}
