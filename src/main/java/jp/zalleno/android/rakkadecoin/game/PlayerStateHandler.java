/*
 * Event listener that PlayerLayer receives at construction; it turns player events into changes on
 * MainLayer's layers. reset() slows all three scrolling layers, takes one life and schedules a
 * drain with 0.125 and -1. finish() and abort() restore fast scrolling and schedule a drain with
 * 1.0 and 5. Umbrella sounds play only while MainLayer.soundMuted is false, and finish() plays
 * none.
 */
package jp.zalleno.android.rakkadecoin.game;

import jp.zalleno.android.rakkadecoin.R;
import jp.zalleno.android.rakkadecoin.game.layer.PlayerEventListener;

final class PlayerStateHandler implements PlayerEventListener {
    final MainLayer mainLayer;

    PlayerStateHandler(MainLayer mainlayer) {
       mainLayer = mainlayer;
    }

    @Override
    public final void reset() {
        mainLayer.backgroundLayer.setSlowSpeed();
        mainLayer.wallLayer.setSlowSpeed();
        mainLayer.obstacleLayer.setSlowSpeed();
        mainLayer.lifeLayer.addLife(-1);
        mainLayer.lifeLayer.scheduleDrain(0.125f, -1);
        // Unlike the game-over sound, this one respects the level-up mute.
        if (!mainLayer.soundMuted) {
            org.cocos2d.e.a soundEngine = org.cocos2d.e.a.a();
            org.cocos2d.nodes.c.i();
            soundEngine.b(org.cocos2d.nodes.c.b().getApplicationContext(), R.raw.umbrella_open);
        }
    }

    @Override
    public final void finish() {
        mainLayer.backgroundLayer.setFastSpeed();
        mainLayer.wallLayer.setFastSpeed();
        mainLayer.obstacleLayer.setFastSpeed();
        mainLayer.lifeLayer.scheduleDrain(1.0f, 5);
    }

    @Override
    public final void abort() {
        mainLayer.backgroundLayer.setFastSpeed();
        mainLayer.wallLayer.setFastSpeed();
        mainLayer.obstacleLayer.setFastSpeed();
        mainLayer.lifeLayer.scheduleDrain(1.0f, 5);
        if (!mainLayer.soundMuted) {
            org.cocos2d.e.a soundEngine = org.cocos2d.e.a.a();
            org.cocos2d.nodes.c.i();
            soundEngine.b(org.cocos2d.nodes.c.b().getApplicationContext(), R.raw.umbrella_burst);
        }
    }
}
