/*
 * Action whose a() runs layer.flapAnimation on the first child of openSpritePeople and
 * layer.blinkForever on the second, passing the stored swapAction to CCNode.b in between.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

import org.cocos2d.nodes.CCNode;

final class SwapSpriteAction implements org.cocos2d.actions.a {
    final PlayerLayer layer;

    private final org.cocos2d.actions.instant.d swapAction;

    SwapSpriteAction(PlayerLayer layer, org.cocos2d.actions.instant.d swapAction) {
        this.layer = layer;
        this.swapAction = swapAction;
    }

    @Override
    public void a() {
        // 子スプライトのアニメーションを切り替える
        ((CCNode) layer.openSpritePeople.H().get(0)).a(layer.flapAnimation);
        {
            // The result is discarded; the call fails only if there is no second child.
            layer.openSpritePeople.H().get(1);

            CCNode.b(this.swapAction);
        }
        ((CCNode) layer.openSpritePeople.H().get(1)).a(layer.blinkForever);
    }
}
