/*
 * Action whose a() clears isPlayerLeftOpen, thereby sets isNotFloating to true, and sets
 * isFloatPending on the PlayerLayer.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

final class ResetFlagsAction implements org.cocos2d.actions.a {
    final PlayerLayer layer;

    ResetFlagsAction(PlayerLayer layer) {
        this.layer = layer;
    }

    @Override
    public void a() {
        layer.isPlayerLeftOpen = false;
        layer.isNotFloating = !layer.isPlayerLeftOpen;
        layer.isFloatPending = true;
    }
}
