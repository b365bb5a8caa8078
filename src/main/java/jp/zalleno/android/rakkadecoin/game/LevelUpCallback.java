/*
 * On a(), sets the obstacle layer's spawn count to the main layer's current level, then calls
 * levelUpSprite.J().
 */
package jp.zalleno.android.rakkadecoin.game;

import org.cocos2d.actions.a;

final class LevelUpCallback implements a {

    final MainLayer layer;

    LevelUpCallback(MainLayer mainLayer) {
        layer = mainLayer;
    }

    @Override
    public final void a() {
        layer.obstacleLayer.setSpawnCount(layer.level);
        layer.levelUpSprite.J();
    }
}
