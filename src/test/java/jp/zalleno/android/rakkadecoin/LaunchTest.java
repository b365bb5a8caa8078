/*
 * Starts the game through Play and checks that a SplashScene comes first and a TitleScene follows.
 * The title must contain the menu action node and the best score drawn as "0000".
 */
package jp.zalleno.android.rakkadecoin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import jp.zalleno.android.rakkadecoin.splash.SplashScene;
import jp.zalleno.android.rakkadecoin.title.TitleScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashThenTitleWithMenuAndBestScore() {
        new Play();
        Play.idle(1);
        assertTrue(Play.scene() instanceof SplashScene);

        Play.idle(2);
        assertTrue(Play.scene() instanceof TitleScene);
        assertNotNull(Play.find("-> menuActionNoGuard"));
        assertNotNull(Play.find("\"0000\" top_number.png"));
    }
}
