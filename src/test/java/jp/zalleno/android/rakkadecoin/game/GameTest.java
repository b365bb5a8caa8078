/*
 * Plays whole games through MainActivity: the ready and go start, steering with both control
 * buttons, a run that ends on thorns and passes to the result scene, and the pause menu's Cancel,
 * Back, Retry and Title paths, together with activity pause.
 */
package jp.zalleno.android.rakkadecoin.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.math.MathUtils;

import jp.zalleno.android.rakkadecoin.game.layer.PauseLayer;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Obstacle;
import jp.zalleno.android.rakkadecoin.result.ResultScene;
import jp.zalleno.android.rakkadecoin.title.TitleScene;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.c;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game and its pause menu, started from MainActivity and played through touches and keys. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    @Before
    public void seed() {
        // The same seed as GameRulesTest makes spawns repeat on each run.
        MathUtils.random.setSeed(4);
    }

    private static float y(CCNode layer) {
        // This child's vertical coordinate grows while the game scrolls and holds still while the
        // game is frozen.
        return ((CCNode) layer.H().get(0)).A().b;
    }

    private static int obstacles(MainLayer m) {
        int n = 0;
        for (Object segment : m.obstacleLayer.H()) {
            // A segment without children is treated as empty.
            for (Object o : ((CCNode) segment).H() == null ? java.util.List.of() : ((CCNode) segment).H()) {
                n += o instanceof Obstacle ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void playFromStartToResult() {
        GamePlay play = new GamePlay();
        MainLayer m = GamePlay.game();
        // Right after the constructor's 1.3 s the ready sprite is attached and go and the player
        // are hidden.
        assertTrue(m.readySprite.E() != null && !m.goSprite.D() && !m.playerLayer.D());
        GamePlay.idle(0.6f);
        assertTrue(m.goSprite.D());
        GamePlay.idle(1.1f);
        assertNull(m.readySprite.E());
        assertNull(m.goSprite.E());
        // At 3 s ready and go are removed and player, controls and pause button are shown.
        assertTrue(m.playerLayer.D() && m.controllerLayer.D() && m.pauseMenu.D());
        assertEquals(0, obstacles(m));
        float background = y(m.backgroundLayer);
        GamePlay.idle(0.2f);
        assertTrue(y(m.backgroundLayer) > background);

        float x = m.playerLayer.getCurrentPosition().a;
        // The flipped control steers left and tilts the player negatively; release sets the
        // rotation back to 0.
        play.touch(MotionEvent.ACTION_DOWN, "btn_control.png flipX");
        GamePlay.idle(0.1f);
        assertTrue(m.playerLayer.getCurrentPosition().a < x);
        assertTrue(m.playerLayer.getCurrentSprite().getRotation() < 0);
        play.touch(MotionEvent.ACTION_UP, null);
        assertEquals(0, m.playerLayer.getCurrentSprite().getRotation(), 0);
        x = m.playerLayer.getCurrentPosition().a;
        play.touch(MotionEvent.ACTION_DOWN, "btn_control.png");
        GamePlay.idle(0.1f);
        assertTrue(m.playerLayer.getCurrentPosition().a > x);
        assertTrue(m.playerLayer.getCurrentSprite().getRotation() > 0);
        play.touch(MotionEvent.ACTION_UP, null);

        // Obstacles come from the CSVs after 2.5 s; far left, the first ledge row's thorns end the game.
        play.touch(MotionEvent.ACTION_DOWN, "btn_control.png flipX");
        // Held left for up to 600 frames (10 s) until the player layer reports paused.
        for (int i = 0; i < 600 && !m.playerLayer.isPaused; i++) {
            GamePlay.idle(1 / 60f);
        }
        assertTrue(obstacles(m) > 0);
        assertTrue(GamePlay.sounds().endsWith("play gameover;"));
        assertTrue(GamePlay.find("particles stars2_grayscale.png on") != null);
        assertNull(m.playerLayer.E());
        background = y(m.backgroundLayer);
        // For 2.8 s after game over the scene stays GameScene and the background no longer
        // scrolls; the result scene follows within the next second.
        GamePlay.idle(2.8f);
        assertEquals(background, y(m.backgroundLayer), 0);
        assertTrue(c.i().j() instanceof GameScene);
        GamePlay.idle(1);
        assertTrue(c.i().j() instanceof ResultScene);
    }

    @Test
    public void pauseMenuAndKeys() {
        GamePlay play = new GamePlay();
        GamePlay.idle(1.7f);
        MainLayer m = GamePlay.game();
        PauseLayer menu = null;
        for (Object child : m.H()) {
            // If several PauseLayer children exist, the last one is kept.
            menu = child instanceof PauseLayer ? (PauseLayer) child : menu;
        }
        // The resting position is kept so the menu's slide down to 0 and back can be checked.
        float top = menu.A().b;
        play.tap("btn_pause.png");
        GamePlay.idle(0.6f);
        assertEquals(0, menu.A().b, 0);
        float background = y(m.backgroundLayer);
        GamePlay.idle(0.5f);
        assertEquals(background, y(m.backgroundLayer), 0);
        play.tap("btn_cancel.png");
        GamePlay.idle(0.6f);
        assertEquals(top, menu.A().b, 0);
        assertTrue(y(m.backgroundLayer) > background);

        play.tap("btn_pause.png");
        GamePlay.idle(0.6f);
        // Back closes the open menu just as Cancel does and clears paused.
        play.key(KeyEvent.KEYCODE_BACK);
        GamePlay.idle(0.6f);
        assertEquals(top, menu.A().b, 0);
        assertFalse(m.paused);

        // Pausing the activity freezes scrolling; within 0.1 s of resuming it runs again.
        play.controller.pause();
        background = y(m.backgroundLayer);
        GamePlay.idle(1);
        assertEquals(background, y(m.backgroundLayer), 0);
        play.controller.resume();
        GamePlay.idle(0.1f);
        assertTrue(y(m.backgroundLayer) > background);

        play.tap("btn_pause.png");
        GamePlay.idle(0.6f);
        play.tap("btn_retry.png");
        GamePlay.idle(1.3f);
        // Retry builds a new MainLayer rather than reusing the old one.
        assertTrue(GamePlay.game() != null && GamePlay.game() != m);
        GamePlay.idle(2);
        play.tap("btn_pause.png");
        GamePlay.idle(0.6f);
        play.tap("btn_title.png");
        GamePlay.idle(1.3f);
        assertTrue(c.i().j() instanceof TitleScene);

        play.tap("btn_start.png");
        GamePlay.idle(1.3f);
        assertTrue(GamePlay.game() != null);
        // Back during play with no menu open returns to the title.
        play.key(KeyEvent.KEYCODE_BACK);
        GamePlay.idle(1.3f);
        assertTrue(c.i().j() instanceof TitleScene);
    }
}
