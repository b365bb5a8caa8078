/*
 * Checks the in-game rules on a game reached from the title: coin pickup and ledge push-back, the
 * super coin's countdown, the level rise per hundred coins, the umbrella's life drain and burst,
 * and pause freezing the game. Each test starts from the seeded state built in start(), drops
 * obstacles straight into the obstacle segments with GamePlay.place, then steps the main looper a
 * few frames at a time. Results are read from layer fields, label text and the SoundEngine log.
 */
package jp.zalleno.android.rakkadecoin.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.math.MathUtils;

import java.util.HashSet;
import java.util.List;

import jp.zalleno.android.rakkadecoin.MainActivity;
import jp.zalleno.android.rakkadecoin.game.layer.ObstacleRecallLayer;
import jp.zalleno.android.rakkadecoin.game.obstacle.ObstacleManager;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Coin;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.FlashObstacle;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.GroupedObstacle;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.LedgeRight;

import org.cocos2d.f.f;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.c;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the game and its pause menu rest on, in a game started from MainActivity's title. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    private GamePlay play;
    private MainLayer m;

    /** A game whose player and controls just appeared (no obstacle spawned yet). */
    @Before
    public void start() {
        // Seeding before the game is built makes the random draws repeat on every run, so spawns
        // and patterns come out the same each time.
        MathUtils.random.setSeed(4);
        play = new GamePlay();
        // Together with the constructor's 1.3 s this makes 3 s after Start, the point at which
        // GameTest expects the ready and go sprites gone and the player and controls shown.
        GamePlay.idle(1.7f);
        // Read only after the wait, because game() returns null while a scene other than GameScene
        // runs.
        m = GamePlay.game();
    }

    private f player() {
        return m.playerLayer.getCurrentSprite().y();
    }

    private Coin coin() {
        // Each call takes a fresh coin from the first segment's template, so several coins can be
        // placed in one test.
        return Coin.obtain(((ObstacleRecallLayer) m.obstacleLayer.H().get(0)).coinTemplate);
    }

    /** Puts a new coin, or another obstacle, in the middle of the player. */
    private <T extends jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Obstacle> T onPlayer(T obstacle) {
        // The x term is 2 px left of the box's horizontal middle and the y term a quarter of the
        // way up it, so the obstacle's corner lands inside the player and they touch on the next
        // frame.
        return GamePlay.place(obstacle, player().a.a + player().b.a / 2 - 2, player().a.b + player().b.b / 4);
    }

    /** The text of the shown label drawn with this strip, or null. */
    private static String label(String strip) {
        for (CCNode n : GamePlay.nodes()) {
            // A label's description has the form "\"text\" strip", e.g. "\"10\" clear_number.png";
            // the strip is matched after the closing quote.
            if (n instanceof org.cocos2d.nodes.g && n.toString().contains("\" " + strip)) {
                // The text runs from index 1 to the closing quote, so "\"10\" clear_number.png"
                // gives "10"; the first matching label in draw order wins.
                return n.toString().substring(1, n.toString().indexOf("\" "));
            }
        }
        // Null once no label for this strip is in the scene, as after the super coin's countdown
        // ends.
        return null;
    }

    private static int grouped(CCNode segment) {
        return count(segment, GroupedObstacle.class);
    }

    private static int count(CCNode segment, Class<?> type) {
        int n = 0;
        for (Object child : segment.H()) {
            // isInstance also counts subclasses of the type.
            n += type.isInstance(child) ? 1 : 0;
        }
        return n;
    }

    private float backgroundY() {
        // Tests expect this to grow while the fall scrolls and to hold still while the game is
        // frozen.
        return ((CCNode) m.backgroundLayer.H().get(0)).A().b;
    }

    @Test
    public void coinsAreCountedAndLedgesPushThePlayerBack() {
        CCNode counter = (CCNode) m.coinCountLayer.H().get(1);
        // Kept so the check below can see the counter grow after a pickup.
        float scale = counter.p();
        onPlayer(coin());
        // Two frames pass before the checks, as after each placement in these tests.
        GamePlay.idle(2 / 60f);
        assertEquals(1, m.coinCountLayer.getCoinCount());
        assertEquals("1", label("count_number.png"));
        assertTrue(counter.p() > scale);
        boolean flying = false;
        for (Object child : m.H()) {
            // The taken coin must show up as a direct child of the main layer, not only inside a
            // segment.
            flying |= child instanceof Coin;
        }
        assertTrue(flying);
        assertTrue(GamePlay.sounds().endsWith("play coin;"));

        // Holding left against the right end of a ledge (its hit box, narrowed by twice the scaled 10 of padding, 2 px
        // into the player): pushed back out each frame instead of moving on, and held still the frame after a push.
        play.touch(MotionEvent.ACTION_DOWN, "btn_control.png flipX");
        float x = m.playerLayer.getCurrentPosition().a;
        LedgeRight ledge = LedgeRight.obtain();
        // With scaleWidth(10) at 15, for example, the ledge's right edge sits 2 + 30 = 32 px right
        // of the player's left edge.
        float right = player().a.a + 2 + 2 * MainActivity.scaleWidth(10);
        // Subtracting the ledge's width puts its right edge at right; its height is the player's
        // middle.
        GamePlay.place(ledge, right - ledge.y().b.a, player().a.b + player().b.b / 2);
        float pushed = 0;
        for (int i = 0; i < 3; i++) {
            GamePlay.idle(1 / 60f);
            // Each frame the player stays right of where it started, although left is held.
            assertTrue(m.playerLayer.getCurrentPosition().a > x);
            // Frame 0 pushes the player out, so frame 1 must leave it exactly where that push put
            // it.
            if (i == 1) {
                assertEquals(pushed, m.playerLayer.getCurrentPosition().a, 0);
            }
            pushed = m.playerLayer.getCurrentPosition().a;
        }
        play.touch(MotionEvent.ACTION_UP, null);
    }

    @Test
    public void superCoinTurnsTheObstaclesIntoCoinsForTenCounts() {
        // A level-1 pattern held still just below the screen; the player takes one coin of one group.
        m.obstacleLayer.stopScroll();
        float height = c.i().k().b;
        ObstacleRecallLayer segment = (ObstacleRecallLayer) m.obstacleLayer.H().get(0);
        segment.c(0, -height);
        ObstacleManager.spawnLevel(segment, 1);
        int obstacles = grouped(segment);
        // The first obstacle of the first group; its group size is the number expected to stay
        // gone once the effect ends.
        GroupedObstacle taken = (GroupedObstacle) ((List<?>) segment.groupsById.values().iterator().next()).get(0);
        int group = ((List<?>) segment.groupsById.get(taken.groupId)).size();

        onPlayer(FlashObstacle.getInstance());
        GamePlay.idle(2 / 60f);
        assertSame(m, m.flashLayer.E());
        assertTrue(GamePlay.sounds().endsWith("resume tick;play flash;"));
        assertEquals("10", label("clear_number.png"));
        // Every grouped obstacle has been turned into a coin.
        assertEquals(0, grouped(segment));
        // A second super coin while the first holds turns nothing into coins again.
        int coins = count(segment, Coin.class);
        onPlayer(FlashObstacle.getInstance());
        GamePlay.idle(2 / 60f);
        assertEquals(coins, count(segment, Coin.class));
        Coin coin = null;
        // The coin that replaced the taken obstacle sits at its exact position; if several match,
        // the last one wins.
        for (Object child : segment.H()) {
            boolean there = ((CCNode) child).A().a == taken.A().a && ((CCNode) child).A().b == taken.A().b;
            coin = child instanceof Coin && there ? (Coin) child : coin;
        }
        int count = m.coinCountLayer.getCoinCount();
        // The point is converted into the segment's own coordinates, as place does, and the coin
        // is moved onto the player.
        org.cocos2d.f.e p = segment.d(player().a.a + player().b.a / 2, player().a.b + player().b.b / 4);
        coin.c(p.a, p.b);
        GamePlay.idle(2 / 60f);
        assertEquals(count + 1, m.coinCountLayer.getCoinCount());

        // About 5.6 s after the flash the countdown reads 5, which fits one count per second.
        GamePlay.idle(5.5f);
        assertEquals("5", label("clear_number.png"));
        GamePlay.idle(5);
        assertNull(label("clear_number.png"));
        assertTrue(GamePlay.sounds().endsWith("pause tick;"));
        // Everything comes back except the group whose coin was taken.
        assertEquals(obstacles - group, grouped(segment));
    }

    @Test
    public void everyHundredCoinsTheLevelRisesUpToTen() {
        Coin coin = coin();
        for (int i = 0; i < 99; i++) {
            // 99 hits bring the count one short of 100, so the real pickup that follows crosses
            // the threshold.
            m.coinCountLayer.onHit(null, coin);
        }
        onPlayer(coin());
        GamePlay.idle(2 / 60f);
        assertEquals(2, m.level);
        assertSame(m, m.levelUpSprite.E());
        assertTrue(GamePlay.sounds().contains("play levelup;"));
        GamePlay.idle(1.3f);
        assertNull(m.levelUpSprite.E());

        // The next recycled segment drops what it held and gets one of level 2's patterns.
        CCNode top = null;
        for (Object segment : m.obstacleLayer.H()) {
            // The highest segment is the one that gets recycled next.
            top = top == null || ((CCNode) segment).A().b > top.A().b ? (CCNode) segment : top;
        }
        Coin old = GamePlay.place(coin(), 0, top.A().b + 1);
        // Moving it past a screen height makes the next frame recycle it; the old coin must be
        // dropped and a level-2 pattern spawned.
        top.c(0, c.i().k().b + 1);
        GamePlay.idle(1 / 60f);
        assertNull(old.E());
        assertTrue(GamePlay.holdsPattern(top, 2));

        for (int i = 0; i < 100; i++) {
            m.coinCountLayer.onHit(null, coin);
        }
        GamePlay.idle(1 / 60f);
        assertEquals(3, m.level);
        // Full opacity shows the level-up sprite again at the next rise.
        assertEquals(255, m.levelUpSprite.getOpacity());
        // 1200 coins at one level per hundred would reach level 13; the level stops at 10.
        for (int i = 0; i < 1000; i++) {
            m.coinCountLayer.onHit(null, coin);
        }
        GamePlay.idle(0.5f);
        assertEquals(10, m.level);
    }

    @Test
    public void umbrellaDrainsLifeAndSlowsTheFallThenBurstsAtZero() {
        float height = c.i().k().b;
        play.touch(MotionEvent.ACTION_DOWN, "btn_umbrella.png");
        assertTrue(m.playerLayer.isPlayerLeftOpen);
        assertTrue(GamePlay.sounds().endsWith("play umbrella_open;"));
        float y = backgroundY();
        GamePlay.idle(1);
        // One second open drains life to the 91–92 range and scrolls less than a 24th of the
        // screen.
        assertTrue(m.lifeLayer.life >= 91 && m.lifeLayer.life <= 92);
        assertTrue(backgroundY() - y < height / 24);

        play.touch(MotionEvent.ACTION_UP, null);
        assertFalse(m.playerLayer.isPlayerLeftOpen);
        int life = m.lifeLayer.life;
        y = backgroundY();
        GamePlay.idle(1.1f);
        // One second closed gives back exactly 5 life and scrolls more than an eighth of the
        // screen.
        assertEquals(life + 5, m.lifeLayer.life);
        assertTrue(backgroundY() - y > height / 8);

        play.touch(MotionEvent.ACTION_DOWN, "btn_umbrella.png");
        // Held open until life falls below 30, bounded at 900 frames (15 s).
        for (int i = 0; i < 900 && m.lifeLayer.life >= 30; i++) {
            GamePlay.idle(1 / 60f);
        }
        GamePlay.idle(1 / 60f);
        CCNode sweat = (CCNode) m.playerLayer.getCurrentSprite().H().get(1);
        HashSet<Boolean> shown = new HashSet<Boolean>();
        for (int i = 0; i < 40; i++) {
            GamePlay.idle(1 / 60f);
            shown.add(sweat.D());
        }
        // Over 40 frames the sweat child is seen both shown and hidden, so it blinks at low life.
        assertEquals(2, shown.size());
        // Runs until life reaches 0, bounded at 300 frames.
        for (int i = 0; i < 300 && m.lifeLayer.life > 0; i++) {
            GamePlay.idle(1 / 60f);
        }
        GamePlay.idle(2 / 60f);
        assertFalse(m.playerLayer.isPlayerLeftOpen);
        assertEquals("umbrella_close.png", m.playerLayer.getCurrentSprite().H().get(0).toString());
        assertTrue(GamePlay.sounds().endsWith("play umbrella_burst;"));
        GamePlay.idle(1.1f);
        // After the burst, life regains 5 in 1.1 s, as if closed, while the button is still held.
        assertEquals(5, m.lifeLayer.life);
        play.touch(MotionEvent.ACTION_UP, null);
    }

    @Test
    public void pauseFreezesTheGameAndBackResumesIt() {
        // Half a second of umbrella lowers life, so its recovery can be seen after resuming.
        play.touch(MotionEvent.ACTION_DOWN, "btn_umbrella.png");
        GamePlay.idle(0.5f);
        play.touch(MotionEvent.ACTION_UP, null);
        // The super coin starts a countdown whose label can be compared before and after the
        // pause.
        onPlayer(FlashObstacle.getInstance());
        GamePlay.idle(0.3f);
        play.tap("btn_pause.png");
        assertTrue(GamePlay.sounds().endsWith("pause tick;"));
        // 0.6 s is the time the pause menu needs to settle, as GameTest checks.
        GamePlay.idle(0.6f);
        int life = m.lifeLayer.life;
        float y = backgroundY();
        String count = label("clear_number.png");
        GamePlay.idle(2);
        assertEquals(life, m.lifeLayer.life);
        assertEquals(y, backgroundY(), 0);
        assertEquals(count, label("clear_number.png"));

        play.key(KeyEvent.KEYCODE_BACK);
        GamePlay.idle(0.6f);
        assertTrue(GamePlay.sounds().endsWith("resume tick;"));
        GamePlay.idle(1.1f);
        assertTrue(m.lifeLayer.life > life);
        assertTrue(backgroundY() > y);
        // 1.7 s after Back the countdown has dropped by exactly one.
        assertEquals(Integer.parseInt(count) - 1, Integer.parseInt(label("clear_number.png")));

        // Pausing and resuming the activity also log the tick sound's pause and resume.
        play.controller.pause();
        assertTrue(GamePlay.sounds().endsWith("pause tick;"));
        play.controller.resume();
        assertTrue(GamePlay.sounds().endsWith("resume tick;"));
    }
}
