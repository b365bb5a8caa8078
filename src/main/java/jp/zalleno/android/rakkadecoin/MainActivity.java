package jp.zalleno.android.rakkadecoin;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import jp.valmedex.util.AdManager;
import jp.zalleno.android.rakkadecoin.splash.SplashScene;

import org.cocos2d.nodes.c;

/**
 * The game's start: a full-screen portrait activity that hosts the engine view and runs the splash scene.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The engine view gives the director its size and passes touches to the engine.
        org.cocos2d.opengl.a view = new org.cocos2d.opengl.a(this);
        setContentView(view);
        c.i().a(view);

        AdManager.setSiteId("YOUR_SITE_ID");
        AdManager.init(this);

        c.i().a(new SplashScene());
    }

    /**
     * Scales a width of the 640x1136 layout to the window.
     */
    public static float scaleWidth(float width) {
        return width * c.i().k().a / 640f;
    }

    /**
     * Scales a height of the 640x1136 layout to the window.
     */
    public static float scaleHeight(float height) {
        return height * c.i().k().b / 1136f;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses go to the running scene's key-enabled layers first.
        if (c.i().a(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        c.i().g();
        if (c.i().j() instanceof PausableScene) {
            ((PausableScene) c.i().j()).pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        c.i().h();
        if (c.i().j() instanceof PausableScene) {
            ((PausableScene) c.i().j()).resume();
        }
    }

    @Override
    protected void onDestroy() {
        c.i().e();
        AdManager.close();
        super.onDestroy();
    }
}
