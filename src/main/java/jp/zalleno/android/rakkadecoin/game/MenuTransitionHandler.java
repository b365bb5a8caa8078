/*
 * Handles the game menu's two choices: onTitle builds a TitleScene with false and onRetry a fresh
 * GameScene with true, and each passes it, wrapped by a.a with 1.2F, to c.i().b.
 */
package jp.zalleno.android.rakkadecoin.game;

import jp.zalleno.android.rakkadecoin.game.layer.GameMenuListener;
import jp.zalleno.android.rakkadecoin.title.TitleScene;

import org.cocos2d.nodes.c;
import org.cocos2d.transitions.a;

final class MenuTransitionHandler implements GameMenuListener {
    final MainLayer mainLayer;

    MenuTransitionHandler(MainLayer mainLayer) {
        this.mainLayer = mainLayer;
    }

    @Override
    public final void onTitle() {
        c.i().b(a.a(1.2F, new TitleScene(false)));
    }

    @Override
    public final void onRetry() {
        c.i().b(a.a(1.2F, new GameScene(true)));
    }
}
