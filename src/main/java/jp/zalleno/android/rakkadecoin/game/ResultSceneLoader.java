package jp.zalleno.android.rakkadecoin.game;

import jp.zalleno.android.rakkadecoin.result.ResultScene;

final class ResultSceneLoader implements Runnable {

    final ResultTransitionAction parent;

    ResultSceneLoader(ResultTransitionAction action) {
        parent = action;
    }

    @Override
    public final void run() {
        // getCoinCount is read on the loader thread, after the transition action has fired.
        parent.layer.resultScene = new ResultScene(parent.layer.coinCountLayer.getCoinCount());
    }

}
