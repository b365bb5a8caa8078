/*
 * Scene holding one MainLayer built with the coin count. The static block loads the libgdx native
 * gdx library when the class loads, before any MainLayer can create its Box2D World.
 */
package jp.zalleno.android.rakkadecoin.result;

import jp.zalleno.android.rakkadecoin.PausableScene;

/**
 * 結果画面
 */
public final class ResultScene extends org.cocos2d.layers.b implements PausableScene {

    static {
        new com.badlogic.gdx.utils.SharedLibraryLoader().load("gdx");
    }

    /**
     * コンストラクタ
     */
    public ResultScene(int countCoins) {
        super();

        a(new MainLayer(countCoins));
    }

    /**
     * 再開する
     */
    @Override
    public void resume() {
        org.cocos2d.e.a.a().d();
    }

    /**
     * 中断する
     */
    @Override
    public void pause() {
        org.cocos2d.e.a.a().c();
    }
}
