/*
 * Drives MainActivity under Robolectric from the script given in the steps property. After the
 * launch and after each step, it prints the node tree from c.i().j(), the dialog on screen, any
 * started intents, whether the activity is finishing, and new log lines under four tags. A local
 * AdServer answers AdManager for the whole run, and AsyncTasks run on the calling thread. Touches
 * keep their own finger list, so each event lists every finger still down.
 */
package jp.zalleno.android.rakkadecoin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.maru.android.adstub.AdServer;

import org.cocos2d.f.e;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.c;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the game and prints what it shows after each step (not run by a plain mvn test):
 * mvn -q -o test -Dtest=Launcher -Dsteps="wait 3;tap 540,1200;wait 2;key BACK"
 * Steps: wait SECONDS | tap X,Y | down X,Y | move X,Y | up X,Y (screen pixels, y down) | key NAME (KeyEvent
 * name without KEYCODE_) | pause | resume (the activity's) | button TEXT (in the dialog on screen) | relaunch (the app
 * closed and started again, its preferences kept). -Dseed=N seeds the game's random draws (obstacle patterns).
 * Without steps: wait 1;wait 2 (the splash, then the title). For the whole run the ad server stand-in serves
 * AdManager one ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Launcher {
    /**
     * Used by the pause, resume and relaunch steps; launch replaces it.
     */
    private ActivityController<MainActivity> controller;
    private Activity activity;
    /**
     * Each entry is {pointer id, x, y}, with the id kept as a float. List position is the pointer
     * index in events.
     */
    private final List<float[]> fingers = new ArrayList<>();
    /**
     * start is the uptime right after the first launch, used for the t= stamps. downTime is the
     * uptime of the first finger's down and is shared by every event until all fingers lift.
     */
    private long start, downTime;
    /** Log tags of the sound engine and the score-center, icon-ad and GameFeat stand-ins, as printed. */
    private static final String[][] LOGS = {{"SoundEngine", "sound"}, {"scorecenter", "scorecenter"},
            {"mrd", "mrd"}, {"gamefeat", "gamefeat"}};
    /**
     * Per log tag, how many items have already been printed, so print shows only new ones.
     */
    private final Map<String, Integer> logsShown = new HashMap<>();

    @Test
    public void run() throws Exception {
        if (System.getProperty("seed") != null) {
            com.badlogic.gdx.math.MathUtils.random.setSeed(Long.getLong("seed"));
        }
        // The libraries' background tasks (AdManager's ad fetch) run at once, so a run repeats.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try (AdServer server = AdServer.start()) {
            server.answer("/ad/json/", "{\"href\":\"http://d.promo-net.example/go/1\","
                    + "\"src\":\"http://d.promo-net.example/img/1.png\",\"aid\":1,\"action_type\":\"APP\"}");
            server.answer("/img/1.png", 200, AdServer.png(300, 200, 0x2080ff));
            launch();
            // Taken after launch, so the "start" block prints t=0.00s.
            start = SystemClock.uptimeMillis();
            String steps = System.getProperty("steps", "").trim();
            print("start");
            // With no steps the run falls back to "wait 1;wait 2". Blank pieces, such as those
            // from ";;" or a trailing ";", are skipped.
            for (String step : (steps.isEmpty() ? "wait 1;wait 2" : steps).split(";")) {
                if (!step.isBlank()) {
                    step(step.trim());
                    print(step.trim());
                }
            }
        }
    }

    private void launch() {
        // setup drives the new activity through create, start and resume before any step runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Fingers from an earlier activity must not carry over into the new one's touch events.
        fingers.clear();
    }

    private void step(String step) {
        // Splits on runs of whitespace and commas, so "tap 540,1200" and "tap 540 1200" both give
        // tap, 540 and 1200.
        String[] w = step.split("[\\s,]+");
        switch (w[0]) {
            case "wait":
                idle(Float.parseFloat(w[1]));
                break;
            case "tap":
                touch(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
                // 50 ms passes between the down and the up of a tap.
                idle(0.05f);
                touch(MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
                break;
            case "down":
            case "move":
            case "up":
                touch(w[0].equals("down") ? MotionEvent.ACTION_DOWN : w[0].equals("up") ? MotionEvent.ACTION_UP
                        : MotionEvent.ACTION_MOVE, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
                break;
            case "pause":
                controller.pause();
                break;
            case "resume":
                controller.resume();
                break;
            case "relaunch":
                // Runs the full teardown in order before launch builds a new MainActivity.
                controller.pause().stop().destroy();
                launch();
                break;
            case "button":
                // Takes the rest of the step rather than one word, so "button Do it" presses the
                // button reading "Do it".
                press(step.substring("button".length()).trim());
                break;
            case "key":
                // "key BACK" becomes KEYCODE_BACK; the key is sent as a down followed by an up.
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + w[1]);
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                break;
            default:
                // An unknown word stops the whole run with this exception.
                throw new IllegalArgumentException("unknown step: " + step);
        }
        // One frame, so the screen shows the step's effect.
        idle(1 / 60f);
    }

    /** Presses the button showing the text in the dialog on screen, as a finger does. */
    private static void press(String text) {
        // Only the latest dialog is searched, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog == null || !dialog.isShowing() ? null
                : find(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            throw new IllegalArgumentException("no button \"" + text + "\" in a dialog on screen");
        }
        button.performClick();
    }

    private static View find(View v, String text) {
        // Depth-first search in child order, where the first match wins; isShown skips views that
        // are hidden themselves or under a hidden ancestor.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle(float seconds) {
        // Seconds are truncated to whole milliseconds: 1/60 gives 16 ms and 0.05 gives 50 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** A finger goes down, moves (the nearest) or lifts (the nearest); other fingers stay in the event. */
    private void touch(int action, float x, float y) {
        // For a down, index is the new finger's position at the end of the list.
        int index = fingers.size();
        if (action == MotionEvent.ACTION_DOWN) {
            int id = 0;
            // Takes the lowest free id: with ids 0 and 1 in use and 0 lifted, the next down gets 0
            // again.
            while (fingerWithId(id)) {
                id++;
            }
            fingers.add(new float[] {id, x, y});
            if (index == 0) {
                // The first finger starts a gesture, and its time is used as downTime for every
                // event until all fingers are up.
                downTime = SystemClock.uptimeMillis();
            } else {
                // A later finger becomes a pointer down with its index in the high bits: a second
                // finger gives ACTION_POINTER_DOWN | 1 << 8.
                action = MotionEvent.ACTION_POINTER_DOWN | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            }
        } else {
            // A move or up goes to the finger nearest (x, y), and a tie keeps the lower index. A
            // move or up with no finger down throws at fingers.get(0).
            index = 0;
            for (int i = 1; i < fingers.size(); i++) {
                if (Math.hypot(fingers.get(i)[1] - x, fingers.get(i)[2] - y)
                        < Math.hypot(fingers.get(index)[1] - x, fingers.get(index)[2] - y)) {
                    index = i;
                }
            }
            // The position is updated before the event is built, so the move or up reports the new
            // coordinates.
            fingers.get(index)[1] = x;
            fingers.get(index)[2] = y;
            // While other fingers stay down, lifting one is a pointer up; only the last finger to
            // lift sends ACTION_UP.
            if (action == MotionEvent.ACTION_UP && fingers.size() > 1) {
                action = MotionEvent.ACTION_POINTER_UP | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            }
        }
        // Every finger in the list, including the one lifting, goes into the event in list order.
        int n = fingers.size();
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = (int) fingers.get(i)[0];
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = fingers.get(i)[1];
            coords[i].y = fingers.get(i)[2];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // After the coordinates come metaState, buttonState, xPrecision, yPrecision, deviceId,
        // edgeFlags, source and flags.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, n, props, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
        activity.dispatchTouchEvent(event);
        // The event goes back to the pool after dispatch and must not be used again.
        event.recycle();
        // The mask strips the index bits from a pointer up. The finger is removed only after
        // dispatch, so the event that lifts it still lists it.
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
                || (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
            fingers.remove(index);
        }
    }

    private boolean fingerWithId(int id) {
        for (float[] f : fingers) {
            // The ids are small whole numbers, so comparing the float against the int is exact.
            if (f[0] == id) {
                return true;
            }
        }
        return false;
    }

    private void print(String step) {
        // t counts seconds of uptime since start, and it moves only as the looper is idled.
        StringBuilder out = new StringBuilder(String.format("=== %s  [t=%.2fs]%n", step,
                (SystemClock.uptimeMillis() - start) / 1000f));
        CCNode scene = c.i().j();
        // A node of type org.cocos2d.transitions.a prints just its name and toString, with no
        // children.
        if (scene instanceof org.cocos2d.transitions.a) {
            out.append(name(scene)).append(' ').append(scene).append('\n');
        } else if (scene != null) {
            out.append(tree(scene, 0));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog:").append(texts(dialog.getWindow().getDecorView())).append('\n');
        }
        // Drains every started intent, so each one is printed exactly once.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            out.append("started: ").append(i).append('\n');
        }
        if (activity.isFinishing()) {
            out.append("activity finishing\n");
        }
        for (String[] tag : LOGS) {
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag[0]);
            // Prints only the items added since the last print for this tag, then records the new
            // count.
            int shown = logsShown.getOrDefault(tag[0], 0);
            if (logs.size() > shown) {
                out.append(tag[1]).append(':');
                for (ShadowLog.LogItem item : logs.subList(shown, logs.size())) {
                    out.append(' ').append(item.msg).append(';');
                }
                out.append('\n');
                logsShown.put(tag[0], logs.size());
            }
        }
        System.out.print(out);
    }

    /**
     * Visible nodes in draw order that show something on screen, under the nodes that hold them: class,
     * what it shows, and its box (centre and size, screen pixels); drawn nodes off the screen are counted.
     */
    private static String tree(CCNode node, int depth) {
        float[] box = box(node);
        // Counts as drawn only when the box has an area above zero.
        boolean drawn = box != null && box[2] * box[3] > 0;
        // If D() is false, the result is "" and the whole subtree is dropped. If the drawn box
        // lies wholly outside 0..k().a across or 0..k().b down, the result is "off", which the
        // parent counts instead of printing: for example, centre x -10 with width 10 has its right
        // edge at -5.
        if (!node.D() || drawn && (box[0] + box[2] / 2 < 0 || box[0] - box[2] / 2 > c.i().k().a
                || box[1] + box[3] / 2 < 0 || box[1] - box[3] / 2 > c.i().k().b)) {
            return node.D() ? "off" : "";
        }
        StringBuilder children = new StringBuilder();
        int offScreen = 0;
        // A null H() counts as no children.
        for (Object child : node.H() == null ? List.of() : node.H()) {
            String s = tree((CCNode) child, depth + 1);
            offScreen += s.equals("off") ? 1 : 0;
            children.append(s.equals("off") ? "" : s);
        }
        // A node that draws nothing and has no printed children is dropped, except
        // org.cocos2d.layers.b and particle systems, which are printed even when empty.
        if (!drawn && children.length() == 0 && !(node instanceof org.cocos2d.layers.b)
                && !(node instanceof org.cocos2d.particlesystem.CCParticleSystem)) {
            return "";
        }
        // Indents one space per level, and children follow the parent's line.
        StringBuilder out = new StringBuilder(" ".repeat(depth)).append(name(node));
        String shows = node.toString();
        out.append(shows.isEmpty() ? "" : " " + shows);
        out.append(box == null ? "" : String.format(" @%.0f,%.0f %.0fx%.0f", box[0], box[1], box[2], box[3]));
        out.append(offScreen > 0 ? " (+" + offScreen + " off-screen)" : "").append('\n');
        return out.append(children).toString();
    }

    /** Centre x, y and size of a node in screen pixels (y down); null for layers, scenes and batches. */
    private static float[] box(CCNode node) {
        // CCColorLayer gets a box even when it matches one of the types above.
        if ((node instanceof org.cocos2d.layers.a || node instanceof org.cocos2d.layers.b
                || node instanceof org.cocos2d.nodes.l) && !(node instanceof org.cocos2d.layers.CCColorLayer)) {
            return null;
        }
        org.cocos2d.f.f r = node.y();
        CCNode parent = node.E();
        // The corners r.a and r.a + r.b go through parent.e when there is a parent; otherwise they
        // are used as they are.
        e p = parent == null ? r.a : parent.e(r.a.a, r.a.b);
        e q = parent == null ? e.c(r.a.a + r.b.a, r.a.b + r.b.b) : parent.e(r.a.a + r.b.a, r.a.b + r.b.b);
        // The centre is the mean of the two corners, and y is flipped against k().b. abs keeps the
        // size positive whichever corner is larger: corners (0,0) and (100,50) with k().b of 1920
        // give 50,1895 100x50.
        return new float[] {(p.a + q.a) / 2, c.i().k().b - (p.b + q.b) / 2, Math.abs(q.a - p.a), Math.abs(q.b - p.b)};
    }

    private static String name(Object o) {
        String n = o.getClass().getName();
        n = n.substring(n.lastIndexOf('.') + 1);
        // A class in org.cocos2d whose simple name does not start with CC keeps its package path
        // after "org.cocos2d.", so org.cocos2d.layers.b prints as layers.b; any other class prints
        // its simple name.
        return o.getClass().getName().startsWith("org.cocos2d.") && !n.startsWith("CC")
                ? o.getClass().getName().substring("org.cocos2d.".length()) : n;
    }

    private static String texts(View v) {
        // A TextView gives its own quoted text; ViewGroups join their children's texts
        // depth-first, and any other view gives "".
        if (v instanceof TextView) {
            return " \"" + ((TextView) v).getText() + "\"";
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }
}
