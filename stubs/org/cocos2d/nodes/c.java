// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.nodes.c (CCDirector): the host Activity,
// the window size, the running scene and its transitions, and the frame clock: 60 frames a second posted on
// the main looper (Robolectric's clock drives them), each running updates, interval callbacks and actions.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.CCScheduler;
import org.cocos2d.f.e;

public class c {
    /** The GL handle passed to texture release; there is no GL here. */
    public static GL10 d_2;

    private static final c shared = new c();
    private static Activity host;
    private static final double FRAME_MS = 1000.0 / 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private org.cocos2d.f.g winSize = org.cocos2d.f.g.a(0, 0);
    private org.cocos2d.layers.b running, next;
    private boolean ticking;
    private long lastFrame;
    private double nextFrame;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            nextFrame += FRAME_MS;
            handler.postAtTime(this, (long) Math.ceil(nextFrame));
            long now = SystemClock.uptimeMillis();
            float dt = (now - lastFrame) / 1000f;
            lastFrame = now;
            tick(dt);
        }
    };

    public static c i() {
        return shared;
    }

    /** The host Activity. */
    public static Activity b() {
        return host;
    }

    /** Window size in pixels. */
    public org.cocos2d.f.g k() {
        return org.cocos2d.f.g.a(winSize.a, winSize.b);
    }

    /** Replaces the running scene at the end of the frame (the game passes a transition). */
    public void b(org.cocos2d.layers.b scene) {
        next = scene;
    }

    /** Android touch point (y down) to GL coordinates (y up). */
    public void a(float x, float y, e out) {
        out.b(x, winSize.b - y);
    }

    // ---- bootstrap, called by MainActivity

    /** Attaches to the game view: its Activity becomes the host, the display gives the window size; starts the frames. */
    public void a(org.cocos2d.opengl.a view) {
        e();
        host = (Activity) view.getContext();
        DisplayMetrics metrics = host.getResources().getDisplayMetrics();
        winSize = org.cocos2d.f.g.a(metrics.widthPixels, metrics.heightPixels);
        CCScheduler.a().reset();
        CCActionManager.a().reset();
        org.cocos2d.b.d.a().reset();
        m.a().clear();
        h();
    }

    /** Runs the first scene. */
    public void a(org.cocos2d.layers.b scene) {
        running = scene;
        ((CCNode) scene).enterTree();
        ((CCNode) scene).enterDone();
    }

    /** The running scene (a transitions.a while one runs), or null. */
    public org.cocos2d.layers.b j() {
        return running;
    }

    /**
     * A key press: to the key-enabled layers of the running scene, top first, until one consumes it. While a
     * transition runs: those of the incoming scene, then of the outgoing one.
     */
    public boolean a(int keyCode, KeyEvent event) {
        ArrayList<CCNode> nodes = new ArrayList<CCNode>();
        if (running instanceof org.cocos2d.transitions.a) {
            collect(((org.cocos2d.transitions.a) running).outScene, nodes);
            collect(((org.cocos2d.transitions.a) running).inScene, nodes);
        } else if (running != null) {
            collect(running, nodes);
        }
        for (int i = nodes.size() - 1; i >= 0; i--) {
            CCNode n = nodes.get(i);
            if (n instanceof org.cocos2d.layers.a && ((org.cocos2d.layers.a) n).isKeyEnabled()
                    && ((org.cocos2d.layers.a) n).a(keyCode, event)) {
                return true;
            }
        }
        return false;
    }

    /** Engine-internal: the scene's nodes in draw order. */
    public static void collect(CCNode node, ArrayList<CCNode> out) {
        if (node == null) {
            return;
        }
        out.add(node);
        if (node.H() != null) {
            for (Object child : node.H()) {
                collect((CCNode) child, out);
            }
        }
    }

    /** Pauses: stops the frames. */
    public void g() {
        ticking = false;
        handler.removeCallbacks(frame);
    }

    /** Resumes: restarts the frames. */
    public void h() {
        if (!ticking) {
            ticking = true;
            lastFrame = SystemClock.uptimeMillis();
            nextFrame = lastFrame + FRAME_MS;
            handler.postAtTime(frame, (long) Math.ceil(nextFrame));
        }
    }

    /** Ends: stops the frames and exits the running scene. */
    public void e() {
        g();
        if (running instanceof org.cocos2d.transitions.a) {
            finishTransition();
        }
        if (running != null) {
            ((CCNode) running).exitTree();
            ((CCNode) running).cleanup();
        }
        running = null;
        next = null;
    }

    private void tick(float dt) {
        CCScheduler.a().tick(dt);
        CCActionManager.a().tick(dt);
        if (running instanceof org.cocos2d.transitions.a) {
            org.cocos2d.transitions.a t = (org.cocos2d.transitions.a) running;
            t.elapsed += dt;
            if (t.elapsed >= t.duration) {
                finishTransition();
            }
        }
        if (next != null) {
            org.cocos2d.layers.b scene = next;
            next = null;
            if (running instanceof org.cocos2d.transitions.a) {
                finishTransition();
            }
            if (scene instanceof org.cocos2d.transitions.a) {
                // As cocos2d: the incoming scene enters now, the outgoing one exits when the transition ends.
                org.cocos2d.transitions.a t = (org.cocos2d.transitions.a) scene;
                t.outScene = running;
                running = t;
                ((CCNode) t.inScene).enterTree();
            } else {
                if (running != null) {
                    ((CCNode) running).exitTree();
                    ((CCNode) running).cleanup();
                }
                running = scene;
                ((CCNode) scene).enterTree();
                ((CCNode) scene).enterDone();
            }
        }
    }

    private void finishTransition() {
        org.cocos2d.transitions.a t = (org.cocos2d.transitions.a) running;
        if (t.outScene != null) {
            ((CCNode) t.outScene).exitTree();
            ((CCNode) t.outScene).cleanup();
        }
        running = t.inScene;
        ((CCNode) running).enterDone();
    }
}
