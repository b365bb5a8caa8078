package jp.zalleno.android.rakkadecoin;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import jp.zalleno.android.rakkadecoin.splash.SplashScene;
import jp.zalleno.android.rakkadecoin.title.TitleScene;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.c;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashThenTitleWithMenuAndBestScore() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(c.i().j() instanceof SplashScene);

        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(c.i().j() instanceof TitleScene);
        ArrayList<CCNode> nodes = new ArrayList<CCNode>();
        c.collect((CCNode) c.i().j(), nodes);
        int menus = 0;
        String score = null;
        for (CCNode node : nodes) {
            if (node instanceof CCMenu) {
                menus++;
            } else if (node instanceof org.cocos2d.nodes.g) {
                score = node.toString();
            }
        }
        assertTrue(menus >= 2);
        assertTrue(score, score.startsWith("\"0000\""));
    }
}
