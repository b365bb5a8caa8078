/*
 * Action whose a() does nothing; the PlayerLayer it stores is never read here.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

final class NoOpAction implements org.cocos2d.actions.a {
    final PlayerLayer layer;

    NoOpAction(PlayerLayer layer) {
        this.layer = layer;
    }

    @Override
    public void a() {
        return;
    }
}
