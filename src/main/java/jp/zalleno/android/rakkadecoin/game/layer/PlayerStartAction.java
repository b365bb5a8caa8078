/*
 * Action whose a() calls reset on the PlayerLayer's gameListener when one is set, then runs the
 * stored runAction on the second child of openSpritePeople.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

import org.cocos2d.nodes.CCNode;

final class PlayerStartAction implements org.cocos2d.actions.a {
    final PlayerLayer layer;

    private final org.cocos2d.actions.instant.c runAction;

    PlayerStartAction(PlayerLayer layer, org.cocos2d.actions.instant.c runAction) {
        this.layer = layer;
        this.runAction = runAction;
    }

    @Override
    public void a() {
        if (layer.gameListener != null) {
            layer.gameListener.reset();
        }

        ((CCNode) layer.openSpritePeople.H().get(1)).a(this.runAction);
    }
}
