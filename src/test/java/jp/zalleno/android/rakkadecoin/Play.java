package jp.zalleno.android.rakkadecoin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;

import org.cocos2d.f.e;
import org.cocos2d.f.f;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.c;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test driver: starts MainActivity and plays it as a user does, by touches on its view and keys.
 */
public final class Play {
    public final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    public final MainActivity activity = controller.get();

    /** Starts the game and waits through the splash to the title. */
    public static Play toTitle() {
        Play play = new Play();
        play.idle(3);
        return play;
    }

    public static void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
    }

    /** Closes the app, as leaving it does. */
    public void quit() {
        controller.pause().stop().destroy();
    }

    public static CCNode scene() {
        return (CCNode) c.i().j();
    }

    /** The first shown node of the running scene whose description starts with the text (an image, "label"), or null. */
    public static CCNode find(String text) {
        ArrayList<CCNode> nodes = new ArrayList<CCNode>();
        c.collect(scene(), nodes);
        for (CCNode node : nodes) {
            if (node.toString().startsWith(text) && shown(node)) {
                return node;
            }
        }
        return null;
    }

    private static boolean shown(CCNode node) {
        for (CCNode n = node; n != null; n = n.E()) {
            if (!n.D()) {
                return false;
            }
        }
        return true;
    }

    /** Taps the middle of a shown node. */
    public void tap(String text) {
        tap(find(text));
    }

    public void tap(CCNode node) {
        f box = node.y();
        e p = node.E().e(box.a.a + box.b.a / 2, box.a.b + box.b.b / 2);
        tap(p.a, c.i().k().b - p.b);
    }

    /** Taps a screen point (pixels, y down). */
    public void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(0.05);
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle(1 / 60.0);
    }

    public void key(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle(1 / 60.0);
    }
}
