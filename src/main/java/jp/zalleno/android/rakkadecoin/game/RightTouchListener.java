package jp.zalleno.android.rakkadecoin.game;

import jp.zalleno.android.rakkadecoin.game.controller.TouchListener;
import jp.zalleno.android.rakkadecoin.game.controller.TouchPhase;

/**
 * Maps the right control's touches to swinging right and stopping the rotation. While the main
 * layer is paused, every phase is ignored.
 */
final class RightTouchListener implements TouchListener {

    final MainLayer mainLayer;

    RightTouchListener(MainLayer mainLayer) {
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
                // MOVED and CANCELLED are dropped.
                default:
                    break;
            }
    }
}
