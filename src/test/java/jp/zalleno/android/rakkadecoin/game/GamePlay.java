package jp.zalleno.android.rakkadecoin.game;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import jp.zalleno.android.rakkadecoin.MainActivity;
import jp.zalleno.android.rakkadecoin.Play;
import jp.zalleno.android.rakkadecoin.game.obstacle.ObstacleManager;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Obstacle;
import jp.zalleno.android.rakkadecoin.game.obstacle.types.SuperCoin;

import org.cocos2d.f.e;
import org.cocos2d.f.f;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.c;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Test helper: starts MainActivity, taps Start on the title, and passes touches and keys through the activity. */
final class GamePlay {
    private final Play play = Play.toTitle();
    final ActivityController<MainActivity> controller = play.controller;
    private long downTime;
    private e finger;

    /** Splash, title (the first-run help board touched away), Start, the transition: the game's ready shout runs. */
    GamePlay() {
        if (find("help.png") != null) {
            tap("help.png");
        }
        tap("btn_start.png");
        idle(1.3f);
    }

    static void idle(float seconds) {
        Play.idle(seconds);
    }

    /** One finger on the visible node showing this image (e.g. "btn_pause.png"; null: where it was), then one frame. */
    void touch(int action, String image) {
        if (image != null) {
            CCNode node = find(image);
            f r = node.y();
            finger = node.E().e(r.a.a + r.b.a / 2, r.a.b + r.b.b / 2);
        }
        downTime = action == MotionEvent.ACTION_DOWN ? SystemClock.uptimeMillis() : downTime;
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, finger.a,
                c.i().k().b - finger.b, 0);
        play.activity.dispatchTouchEvent(event);
        event.recycle();
        idle(1 / 60f);
    }

    void tap(String image) {
        touch(MotionEvent.ACTION_DOWN, image);
        touch(MotionEvent.ACTION_UP, null);
    }

    void key(int code) {
        play.key(code);
    }

    /** The game's MainLayer, or null when another scene runs. */
    static MainLayer game() {
        Object scene = c.i().j();
        return scene instanceof GameScene ? (MainLayer) ((CCNode) scene).H().get(0) : null;
    }

    /** The running scene's nodes, in draw order. */
    static List<CCNode> nodes() {
        ArrayList<CCNode> nodes = new ArrayList<CCNode>();
        c.collect((CCNode) c.i().j(), nodes);
        return nodes;
    }

    /** The first visible node that shows this (its description), or null. */
    static CCNode find(String shows) {
        for (CCNode node : nodes()) {
            boolean visible = node.toString().equals(shows);
            for (CCNode n = node; visible && n != null; n = n.E()) {
                visible = n.D();
            }
            if (visible) {
                return node;
            }
        }
        return null;
    }

    /** What the sound engine was told, in order. */
    static String sounds() {
        StringBuilder s = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SoundEngine")) {
            s.append(item.msg).append(';');
        }
        return s.toString();
    }

    /** Puts an obstacle, by its bottom-left corner, at a world point, into the obstacle segment there. */
    static <T extends Obstacle> T place(T obstacle, float x, float y) {
        for (Object s : game().obstacleLayer.H()) {
            CCNode segment = (CCNode) s;
            if (segment.A().b <= y && y < segment.A().b + c.i().k().b) {
                e p = segment.d(x, y);
                obstacle.c(p.a, p.b);
                segment.a(obstacle);
                return obstacle;
            }
        }
        throw new AssertionError("no segment at " + y);
    }

    /** Whether a segment holds one of the level's patterns (each cell's first obstacle where the CSV puts it). */
    static boolean holdsPattern(CCNode segment, int level) {
        for (Object pattern : (List<?>) ObstacleManager.levels.get(level)) {
            boolean all = segment.H() != null;
            for (Object row : (List<?>) pattern) {
                for (Object cell : (List<?>) row) {
                    Object[] o = (Object[]) cell;
                    all &= o[0] == SuperCoin.class || obstacleAt(segment, Float.parseFloat((String) o[1]),
                            Float.parseFloat((String) o[2]));
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static boolean obstacleAt(CCNode segment, float x, float y) {
        for (Object child : segment.H()) {
            if (child instanceof Obstacle && ((CCNode) child).A().a == x && ((CCNode) child).A().b == y) {
                return true;
            }
        }
        return false;
    }
}
