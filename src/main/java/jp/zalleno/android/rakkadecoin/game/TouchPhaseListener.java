package jp.zalleno.android.rakkadecoin.game;

import jp.zalleno.android.rakkadecoin.game.controller.TouchListener;
import jp.zalleno.android.rakkadecoin.game.controller.TouchPhase;

/**
 * Maps the button's touches to player press and release. While the main layer is paused, every
 * phase is ignored.
 */
final class TouchPhaseListener implements TouchListener {

    final MainLayer mainLayer;

    TouchPhaseListener(MainLayer mainLayer) {
        this.mainLayer = mainLayer;
    }

    @Override
    public final void onTouch(TouchPhase phase) {
        if (!mainLayer.paused)
            switch (phase) {
                case TOUCHES_BEGAN:
                    mainLayer.playerLayer.swingRight();
                    break;
                case TOUCHES_ENDED:
                    mainLayer.playerLayer.stopRotationRight();
                    break;
                // MOVED and CANCELLED are dropped, so a cancelled touch never reaches onRelease.
                default:
                    break;
            }
    }
}
