package jp.zalleno.android.rakkadecoin.result;

import static jp.zalleno.android.rakkadecoin.Play.find;
import static jp.zalleno.android.rakkadecoin.Play.scene;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.badlogic.gdx.math.MathUtils;

import java.util.List;

import jp.zalleno.android.rakkadecoin.MaruAppsActivity;
import jp.zalleno.android.rakkadecoin.Play;
import jp.zalleno.android.rakkadecoin.ScoreDatabase;
import jp.zalleno.android.rakkadecoin.game.GameScene;
import jp.zalleno.android.rakkadecoin.title.TitleScene;

import org.cocos2d.nodes.c;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    private Play play;

    @Before
    public void toTitle() {
        MathUtils.random.setSeed(1);
        play = Play.toTitle();
    }

    /** Shows the result of a game that earned the coins, as a game over does, and returns its layer once shown. */
    private MainLayer result(int coins) {
        c.i().b(org.cocos2d.transitions.b.a(new ResultScene(coins)));
        play.idle(0.6);
        return (MainLayer) scene().H().get(0);
    }

    /** Runs the frames until all coins are counted (at most 30 s); the layer's count. */
    private int countAll(MainLayer layer) {
        for (int frame = 0; frame < 30 * 60 && layer.coinCount < layer.totalCoins; frame++) {
            play.idle(1 / 60.0);
        }
        return layer.coinCount;
    }

    /**
     * The bag fades in and drops, the coins fall and are counted, a milestone is built at 100, the
     * best score is stored and NEW RECORD shown 3 s after the last coin, the score is submitted; Apps, Back.
     */
    @Test
    public void resultCountsCoinsAndShowsNewRecord() {
        List<String[]> scores = jp.maru.scorecenter.a.c().scores;
        int submitted = scores.size();
        MainLayer layer = result(120);
        float bagY = layer.bagSprite.A().b;
        assertTrue(layer.bagSprite.getOpacity() < 255);
        play.idle(0.5);
        assertEquals(255, layer.bagSprite.getOpacity());
        assertTrue(layer.bagSprite.A().b < bagY);

        assertEquals(120, countAll(layer));
        assertNotNull(find("\"0120\" clear_number.png"));
        assertEquals("ground, 120 coins and the milestone of 100", 122, layer.world.getBodyCount());
        assertEquals(120, ScoreDatabase.readScore());
        assertArrayEquals(new String[] {"jp.zalleno.android.rakkadecoin_scoreboard1", "120"}, scores.get(submitted));
        play.idle(2.9);
        assertEquals(0, layer.newRecordSprite.getOpacity());
        play.idle(0.2);
        assertEquals("clear_new_record.png", layer.newRecordSprite.toString());

        play.tap("btn_developer_app2.png");
        assertEquals(MaruAppsActivity.class.getName(),
                shadowOf(play.activity).getNextStartedActivity().getComponent().getClassName());
        play.key(KeyEvent.KEYCODE_BACK);
        play.idle(1.3);
        assertTrue(scene() instanceof TitleScene);
        assertNotNull(find("\"0120\" top_number.png"));
    }

    /** Equal and lower counts are no new record and keep the best; zero shows it at once. Title and Retry. */
    @Test
    public void onlyAHigherCountIsANewRecord() {
        assertTrue(ScoreDatabase.updateHighScore(5));
        MainLayer equal = result(5);
        countAll(equal);
        play.idle(3.1);
        assertEquals("clear_not_a_new_record.png", equal.newRecordSprite.toString());
        play.tap("btn_title2.png");
        play.idle(1.3);
        assertNotNull(find("\"0005\" top_number.png"));

        MainLayer lower = result(4);
        countAll(lower);
        play.idle(3.1);
        assertEquals("clear_not_a_new_record.png", lower.newRecordSprite.toString());
        assertEquals(5, ScoreDatabase.readScore());
        play.tap("btn_retry2.png");
        play.idle(1.3);
        assertTrue(scene() instanceof GameScene);

        assertEquals("clear_not_a_new_record.png", result(0).newRecordSprite.toString());
        assertEquals(5, ScoreDatabase.readScore());
    }

    /** Each coin is counted once, at its first contact after the first landing; the count never passes the total. */
    @Test
    public void eachCoinCountedOnce() {
        MainLayer layer = result(30);
        for (int frame = 0; frame < 10 * 60; frame++) {
            play.idle(1 / 60.0);
            int collected = 0;
            for (Object coin : layer.coinBatch.H() == null ? List.of() : layer.coinBatch.H()) {
                collected += ((CoinSprite) coin).collected ? 1 : 0;
            }
            assertEquals(collected, layer.coinCount);
        }
        assertEquals(30, layer.coinCount);

        MainLayer.collectCoin(layer, new CoinSprite(layer.coinBatch));
        assertEquals(30, layer.coinCount);
        assertNotNull(find("\"0030\" clear_number.png"));
    }
}
