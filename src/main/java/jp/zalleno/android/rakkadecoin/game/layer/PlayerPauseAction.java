/*
 * Action whose a() calls finish on the PlayerLayer's gameListener, doing nothing when that
 * listener is null.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

final class PlayerPauseAction implements org.cocos2d.actions.a {
    final PlayerLayer layer;

    PlayerPauseAction(PlayerLayer layer) {
        this.layer = layer;
    }

    @Override
    public void a() {
        if (layer.gameListener != null) {
            layer.gameListener.finish();
        }
    }
}
