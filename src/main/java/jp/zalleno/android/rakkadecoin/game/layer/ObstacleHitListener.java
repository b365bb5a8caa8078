package jp.zalleno.android.rakkadecoin.game.layer;

import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Obstacle;

import org.cocos2d.nodes.CCSprite;

public interface ObstacleHitListener {
    /**
     * 障害物にヒットした場合に呼び出されるメソッド。
     * 
     * @param player プレイヤーのスプライト
     * @param obstacle ヒットした障害物
     */
    void onHit(CCSprite player, Obstacle obstacle);
}
