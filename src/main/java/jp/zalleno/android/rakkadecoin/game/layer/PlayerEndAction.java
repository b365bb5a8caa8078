/*
 * Action whose a() calls abort on the PlayerLayer's gameListener, doing nothing when that listener
 * is null.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

final class PlayerEndAction implements org.cocos2d.actions.a {
    final PlayerLayer layer;

    PlayerEndAction(PlayerLayer layer) {
        this.layer = layer;
    }

    @Override
    public void a() {
        if (layer.gameListener != null) {
            layer.gameListener.abort();
        }
    }
}
