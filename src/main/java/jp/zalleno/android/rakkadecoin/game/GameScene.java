package jp.zalleno.android.rakkadecoin.game;

import jp.zalleno.android.rakkadecoin.PausableScene;

public final class GameScene extends org.cocos2d.layers.b implements PausableScene {
    /**
     * Static, so it outlives any one layer. MainLayer sets it in show() and clears it in a(), on
     * a zero count and in c_(). The scene's pause and resume touch the sound engine only while it
     * is true.
     */
    static boolean tickPlaying;

    public GameScene(boolean buildOnEnter) {
        a(new MainLayer(buildOnEnter));
    }

    @Override
    public final void resume() {
        if (tickPlaying) {
            org.cocos2d.e.a.a().d();
        }
    }

    @Override
    public final void pause() {
        if (tickPlaying) {
            org.cocos2d.e.a.a().c();
        }
    }
}
