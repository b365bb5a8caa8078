/*
 * Robolectric tests drive the title screen through Play (reach the title, tap sprites or nodes,
 * idle for seconds, press keys, quit) and read the results from the scene, from shadowed dialogs
 * and started intents, and from counters and lists kept by the SDK classes. The title() helper
 * finds the layer, and slotNodes counts its tagged children. Several checks hold only across
 * Play.toTitle calls in one test, so launch-related state must outlive quit.
 */
package jp.zalleno.android.rakkadecoin.title;

import static jp.zalleno.android.rakkadecoin.Play.find;
import static jp.zalleno.android.rakkadecoin.Play.scene;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.List;

import jp.zalleno.android.rakkadecoin.MaruAppsActivity;
import jp.zalleno.android.rakkadecoin.Play;
import jp.zalleno.android.rakkadecoin.game.GameScene;
import jp.zalleno.android.rakkadecoin.help.HelpScene;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TitleTest {

    /**
     * Takes index 0 of scene().H() as the TitleLayer; any other type there makes the cast throw.
     */
    private static TitleLayer title() {
        return (TitleLayer) scene().H().get(0);
    }

    /** How many of the title's children hold the tag (icon slots: menu 9999+slot, label 999999+slot, shadow 99999+slot). */
    private static int slotNodes(int tag) {
        // Counts matches instead of stopping at the first, so a duplicated node shows as 2. For
        // example, slot 3's label is tag 999999 + 3 = 1000002.
        int n = 0;
        for (Object child : title().H()) {
            n += ((CCNode) child).F() == tag ? 1 : 0;
        }
        return n;
    }

    private static CCNode icon(int slot) {
        // Slot 1 maps to tag 9999 + 1 = 10000, and the tappable node is index 0 of that node's
        // H().
        return (CCNode) title().d(9999 + slot).H().get(0);
    }

    /** The first-run board goes at a touch; the icon ads open their slot's ad or GameFeat; Start leaves. */
    @Test
    public void titleBoardAndIconAdsThenStart() {
        Play play = Play.toTitle();
        // Closes the first-run board first, because the later taps expect it gone.
        play.tap("help.png");
        assertNull(find("help.png"));

        // The wall counter is static, so the check compares against its value before the taps, not
        // against zero.
        int walls = jp.basicinc.gamefeat.android.sdk.a.b.opened;
        play.tap(icon(1));
        play.tap(icon(3));
        // Only slot 1 is recorded by the icon loader; tapping slot 3 raises the wall count by
        // exactly one instead.
        assertEquals(List.of(1), title().iconAd.opened);
        assertEquals(walls + 1, jp.basicinc.gamefeat.android.sdk.a.b.opened);

        play.tap("btn_start.png");
        // Idles 1.3 seconds so the scene change has run before the type check.
        play.idle(1.3);
        assertTrue(scene() instanceof GameScene);
    }

    /** Ranking, Apps, Help (a touch or Back returns), and Back's dialog: Cancel closes it, Exit finishes. */
    @Test
    public void titleMenuAndBackDialog() {
        Play play = Play.toTitle();
        play.tap("help.png");
        List<String> boards = jp.maru.scorecenter.a.c().boards;
        // The board list belongs to a shared singleton, so only the entries added after this size
        // are compared.
        int shown = boards.size();
        play.tap("btn_leader_board.png");
        assertEquals(List.of("jp.zalleno.android.rakkadecoin_scoreboard1"), boards.subList(shown, boards.size()));
        play.tap("btn_developer_app.png");
        Intent started = shadowOf(play.activity).getNextStartedActivity();
        assertEquals(MaruAppsActivity.class.getName(), started.getComponent().getClassName());

        play.tap("btn_help.png");
        play.idle(1.3);
        assertTrue(scene() instanceof HelpScene);
        play.tap("help.png");
        play.idle(1.3);
        assertTrue(scene() instanceof TitleScene);
        play.tap("btn_help.png");
        play.idle(1.3);
        // Back from Help must lead to the title just as a touch does.
        play.key(KeyEvent.KEYCODE_BACK);
        play.idle(1.3);
        assertTrue(scene() instanceof TitleScene);

        play.key(KeyEvent.KEYCODE_BACK);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicking view 3 closes the dialog and leaves the activity running; view 2 in the next
        // dialog finishes it.
        dialog.findViewById(3).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(play.activity.isFinishing());
        play.key(KeyEvent.KEYCODE_BACK);
        ShadowDialog.getLatestDialog().findViewById(2).performClick();
        assertTrue(play.activity.isFinishing());
    }

    @Test
    public void firstRunBoardShownOnceEvenIfNotTouched() {
        Play play = Play.toTitle();
        assertNotNull(find("help.png"));
        // A fresh title after quit lacks the board, so showing it once is remembered even though
        // it was never touched.
        play.quit();
        Play.toTitle();
        assertNull(find("help.png"));
    }

    /**
     * Titles built with review enabled (the one after the splash) count; the third asks once, and its yes
     * opens the market page of this package. Titles reached from other screens do not count.
     */
    @Test
    public void reviewAskedOnThirdLaunchOnly() {
        Play play = Play.toTitle();
        play.tap("help.png");
        // The title reached back from Help must not count as a launch, or the dialog would appear
        // early.
        play.tap("btn_help.png");
        play.idle(1.3);
        play.tap("help.png");
        play.idle(1.3);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        play.quit();
        Play.toTitle().quit();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The third launch built from the splash is the one that shows the review question.
        play = Play.toTitle();
        AlertDialog review = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(review.isShowing());
        review.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        play.idle(0.1);
        Intent market = shadowOf(play.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=jp.zalleno.android.rakkadecoin", market.getDataString());
        play.quit();
        // Any later launch leaves the same dialog as the latest one, so no second question is
        // created.
        Play.toTitle();
        assertSame(review, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Slots 0-2 come from the loader and slot 2 brings slot 3, again without doubling; removing slot 2 (either
     * callback) takes slot 3.
     */
    @Test
    public void iconSlotsArriveAndGo() {
        Play.toTitle();
        TitleLayer title = title();
        for (int slot = 0; slot < 4; slot++) {
            // Each of slots 0 to 3 needs exactly one menu and one label node.
            assertEquals(1, slotNodes(9999 + slot));
            assertEquals(1, slotNodes(999999 + slot));
        }
        assertEquals("\"おすすめゲーム\"", title.d(999999 + 3).toString());

        // After the callback with only a tag, slot 1's menu node is gone.
        title.a(Integer.valueOf(1));
        assertNull(title.d(9999 + 1));
        jp.maru.mrd.d ad = new jp.maru.mrd.d();
        ad.a("again");
        ad.a(android.graphics.Bitmap.createBitmap(72, 72, android.graphics.Bitmap.Config.ARGB_8888));
        // Delivering another ad to slot 2 must keep exactly one menu, label and shadow node for
        // slots 2 and 3.
        title.a(Integer.valueOf(2), ad);
        for (int slot = 2; slot < 4; slot++) {
            assertEquals(1, slotNodes(9999 + slot));
            assertEquals(1, slotNodes(999999 + slot));
            assertEquals(1, slotNodes(99999 + slot));
        }

        // Both removal callbacks for slot 2 take slot 3 with it, while slot 0's node stays.
        title.a(Integer.valueOf(2));
        assertNull(title.d(9999 + 2));
        assertNull(title.d(9999 + 3));
        title.a(Integer.valueOf(2), ad);
        assertNotNull(title.d(9999 + 3));
        title.b(Integer.valueOf(2));
        assertNull(title.d(9999 + 2));
        assertNull(title.d(9999 + 3));
        assertNotNull(title.d(9999));
    }
}
