package jp.zalleno.android.rakkadecoin.game;

import jp.zalleno.android.rakkadecoin.game.controller.TouchListener;
import jp.zalleno.android.rakkadecoin.game.controller.TouchPhase;

final class TouchMoveListener implements TouchListener {

    final GameScene.MainLayer mainLayer;

    TouchMoveListener(GameScene.MainLayer mainLayer) {
        this.mainLayer = mainLayer;
    }

    @Override
    public final void onTouch(TouchPhase phase) {
        if (!mainLayer.paused)
            switch (phase) {
                case TOUCHES_BEGAN:
                    // Activation needs at least one life left. A press while already active does
                    // nothing.
                    if (!mainLayer.playerLayer.active && mainLayer.lifeLayer.lives > 0)
                        mainLayer.playerLayer.activate();
                    break;
                case TOUCHES_ENDED:
                    // A locked player stays active when the touch ends.
                    if (mainLayer.playerLayer.active && !mainLayer.playerLayer.locked)
                        mainLayer.playerLayer.deactivate();
                    break;
                default:
                    break;
            }
    }
}
