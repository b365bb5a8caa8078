/*
 * Routes touches on the controller's left control to the player: a began phase calls swingLeft and
 * an ended phase calls stopRotationLeft. Other phases do nothing, and so does any touch while
 * MainLayer.paused is true.
 */
package jp.zalleno.android.rakkadecoin.game;

import jp.zalleno.android.rakkadecoin.game.controller.TouchListener;
import jp.zalleno.android.rakkadecoin.game.controller.TouchPhase;

final class LeftTouchListener implements TouchListener {
    final MainLayer mainLayer;

    LeftTouchListener(MainLayer mainLayer) {
        this.mainLayer = mainLayer;
    }

    @Override
    public final void onTouch(TouchPhase touchPhase) {
        if (!mainLayer.paused) {
            switch (touchPhase) {
                case TOUCHES_BEGAN:
                    mainLayer.playerLayer.swingLeft();
                    return;
                case TOUCHES_ENDED:
                    mainLayer.playerLayer.stopRotationLeft();
                    return;
                default:
                    return;
            }
        }
    }
}
