/*
 * Maps the umbrella button's touches to the player's floating and falling, and ignores every phase
 * while the main layer is paused. A press starts floating only when the player is not left open
 * and life is above zero. A release starts falling only when the player is open and no float is
 * pending.
 */
package jp.zalleno.android.rakkadecoin.game;

import jp.zalleno.android.rakkadecoin.game.controller.TouchListener;
import jp.zalleno.android.rakkadecoin.game.controller.TouchPhase;

final class UmbrellaTouchListener implements TouchListener {

    final MainLayer mainLayer;

    UmbrellaTouchListener(MainLayer mainLayer) {
        this.mainLayer = mainLayer;
    }

    @Override
    public final void onTouch(TouchPhase phase) {
        if (!mainLayer.paused)
            switch (phase) {
                case TOUCHES_BEGAN:
                    // At zero life a press does nothing.
                    if (!mainLayer.playerLayer.isPlayerLeftOpen && mainLayer.lifeLayer.life > 0)
                        mainLayer.playerLayer.startFloating();
                    break;
                case TOUCHES_ENDED:
                    if (mainLayer.playerLayer.isPlayerLeftOpen && !mainLayer.playerLayer.isFloatPending)
                        mainLayer.playerLayer.startFalling();
                    break;
                default:
                    break;
            }
    }
}
