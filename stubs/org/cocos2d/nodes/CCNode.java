// Plain stand-in for the cocos2d engine class org.cocos2d.nodes.CCNode: the node tree (no drawing).
// a(), b() and c_() are hooks (on-enter, on-enter after the transition, on-exit); the engine's own
// bookkeeping runs around them, so overrides that skip super break nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.CCScheduler;
import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.f.e;
import org.cocos2d.f.f;

public class CCNode {
    private CCNode parent;
    private ArrayList<CCNode> children;
    private float x, y, anchorX, anchorY, width, height, rotation;
    private float scaleX = 1, scaleY = 1;
    private boolean visible = true;
    private int zOrder, tag = -1, opacity = 255;
    boolean running;

    public CCNode() {
    }

    // ---- lifecycle hooks (the game overrides them)

    /** On-enter: the node joined a running scene (its parent is set). */
    public void a() {
    }

    /** On-enter after the scene's transition finished. */
    public void b() {
    }

    /** On-exit. */
    public void c_() {
    }

    void enterTree() {
        List<CCNode> now = snapshot();
        running = true;
        CCScheduler.a().c(this);
        for (CCNode child : now) {
            child.enterTree();
        }
        a();
    }

    void enterDone() {
        for (CCNode child : snapshot()) {
            child.enterDone();
        }
        b();
    }

    void exitTree() {
        CCScheduler.a().d(this);
        running = false;
        for (CCNode child : snapshot()) {
            child.exitTree();
        }
        c_();
    }

    /** Stops this subtree's actions and schedules. */
    void cleanup() {
        CCActionManager.a().a(this);
        CCScheduler.a().unscheduleAll(this);
        for (CCNode child : snapshot()) {
            child.cleanup();
        }
    }

    private List<CCNode> snapshot() {
        return children == null ? new ArrayList<CCNode>() : new ArrayList<CCNode>(children);
    }

    // ---- tree

    public CCNode a(CCNode child) {
        return a(child, child.zOrder, child.tag);
    }

    public CCNode a(CCNode child, int z) {
        return a(child, z, child.tag);
    }

    public CCNode a(CCNode child, int z, int tag) {
        if (child.parent != null) {
            child.parent.a(child, false);
        }
        if (children == null) {
            children = new ArrayList<CCNode>();
        }
        child.zOrder = z;
        child.tag = tag;
        child.parent = this;
        int i = children.size();
        while (i > 0 && children.get(i - 1).zOrder > z) {
            i--;
        }
        children.add(i, child);
        if (running) {
            child.enterTree();
            child.enterDone();
        }
        return this;
    }

    /** Removes a child; cleanup also stops its actions and schedules. */
    public void a(CCNode child, boolean cleanup) {
        if (children == null || !children.remove(child)) {
            return;
        }
        if (child.running) {
            child.exitTree();
        }
        if (cleanup) {
            child.cleanup();
        }
        child.parent = null;
    }

    /** The parent, or null. */
    public CCNode E() {
        return parent;
    }

    /** The children in draw order (z-order, then insertion), or null before the first child. */
    public List H() {
        return children;
    }

    /** Removes this node from its parent with cleanup. */
    public void J() {
        if (parent != null) {
            parent.a(this, true);
        }
    }

    public void c(int tag) {
        this.tag = tag;
    }

    public int F() {
        return tag;
    }

    public CCNode d(int tag) {
        if (children != null) {
            for (CCNode child : children) {
                if (child.tag == tag) {
                    return child;
                }
            }
        }
        return null;
    }

    // ---- transform

    public void c(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void b(e p) {
        c(p.a, p.b);
    }

    /** The position (a copy). */
    public e A() {
        return e.c(x, y);
    }

    /** The position (a copy). */
    public e z() {
        return e.c(x, y);
    }

    public void a(float ax, float ay) {
        anchorX = ax;
        anchorY = ay;
    }

    public void a(e anchor) {
        a(anchor.a, anchor.b);
    }

    public e w() {
        return e.c(anchorX, anchorY);
    }

    /** Content size, unscaled. */
    public org.cocos2d.f.g v() {
        return org.cocos2d.f.g.a(width, height);
    }

    public void b(float w, float h) {
        width = w;
        height = h;
    }

    /** Whether the anchor point places the node (false: the position is the bottom-left corner). */
    protected boolean relativeAnchor() {
        return true;
    }

    /** Bounding box in the parent's space (a new rect). */
    public f y() {
        float[] p = {0, 0, width, 0, 0, height, width, height};
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < 8; i += 2) {
            e q = toParent(p[i], p[i + 1]);
            minX = Math.min(minX, q.a);
            maxX = Math.max(maxX, q.a);
            minY = Math.min(minY, q.b);
            maxY = Math.max(maxY, q.b);
        }
        return f.a(minX, minY, maxX - minX, maxY - minY);
    }

    private e toParent(float px, float py) {
        float ax = anchorX * width, ay = anchorY * height;
        float sx = (px - ax) * scaleX, sy = (py - ay) * scaleY;
        double r = Math.toRadians(-rotation);
        float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
        float ox = relativeAnchor() ? 0 : ax, oy = relativeAnchor() ? 0 : ay;
        return e.c(sx * cos - sy * sin + x + ox, sx * sin + sy * cos + y + oy);
    }

    private e fromParent(float px, float py) {
        float ax = anchorX * width, ay = anchorY * height;
        float dx = px - x - (relativeAnchor() ? 0 : ax), dy = py - y - (relativeAnchor() ? 0 : ay);
        double r = Math.toRadians(-rotation);
        float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
        float rx = dx * cos + dy * sin, ry = -dx * sin + dy * cos;
        return e.c((scaleX == 0 ? 0 : rx / scaleX) + ax, (scaleY == 0 ? 0 : ry / scaleY) + ay);
    }

    public void setScale(float s) {
        scaleX = s;
        scaleY = s;
    }

    public void setScaleX(float s) {
        scaleX = s;
    }

    public void setScaleY(float s) {
        scaleY = s;
    }

    public float p() {
        return scaleX;
    }

    public float q() {
        return scaleY;
    }

    public float r() {
        return scaleX;
    }

    /** Clockwise degrees. */
    public void setRotation(float deg) {
        rotation = deg;
    }

    /** Engine-internal (rotate actions). */
    public float getRotation() {
        return rotation;
    }

    public void d(boolean visible) {
        this.visible = visible;
    }

    public boolean D() {
        return visible;
    }

    /** Removes all children; cleanup also stops their actions and schedules (a recycled segment drops its old ones). */
    public void e(boolean cleanup) {
        for (CCNode child : snapshot()) {
            a(child, cleanup);
        }
    }

    /** Engine-internal (fades); on sprites, labels and colour layers it is their opacity. */
    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    /** Engine-internal: 0 to 255. */
    public int getOpacity() {
        return opacity;
    }

    /** World point to node space (bottom-left content origin, scale inverted). */
    public e c(e p) {
        return d(p.a, p.b);
    }

    public e d(float wx, float wy) {
        ArrayList<CCNode> chain = new ArrayList<CCNode>();
        for (CCNode n = this; n != null; n = n.parent) {
            chain.add(0, n);
        }
        e p = e.c(wx, wy);
        for (CCNode n : chain) {
            p = n.fromParent(p.a, p.b);
        }
        return p;
    }

    /** Node space to world space. */
    public e e(float nx, float ny) {
        e p = e.c(nx, ny);
        for (CCNode n = this; n != null; n = n.parent) {
            p = n.toParent(p.a, p.b);
        }
        return p;
    }

    public void b(float nx, float ny, e out) {
        out.a(e(nx, ny));
    }

    // ---- actions and scheduling

    /** Runs an action on this node. */
    public org.cocos2d.actions.base.a a(org.cocos2d.actions.base.a action) {
        CCActionManager.a().addAction(action, this, !running);
        return action;
    }

    /** Pauses this node's actions and scheduled callbacks. */
    public void O() {
        CCScheduler.a().d(this);
    }

    /** Resumes what O() paused. */
    public void N() {
        CCScheduler.a().c(this);
    }

    /** Schedules this node's update(dt) every frame. */
    public void L() {
        CCScheduler.a().scheduleUpdate(this, !running);
    }

    /** Stops the per-frame update. */
    public void M() {
        CCScheduler.a().a((Object) this);
    }

    /** Calls cb.update(dt) every interval seconds while this node runs. */
    public void a(UpdateCallback cb, float interval) {
        CCScheduler.a().schedule(cb, this, interval, !running);
    }

    public void b(UpdateCallback cb) {
        CCScheduler.a().unschedule(cb);
    }

    /** A receiverless call where the game switches a child's animation; its meaning is unknown: no effect. */
    public static void b(org.cocos2d.actions.instant.d show) {
    }

    /** Short description for the launcher: what the node shows. */
    @Override
    public String toString() {
        return "";
    }
}
