package jp.zalleno.android.rakkadecoin.game;

import org.cocos2d.actions.a;
import org.cocos2d.nodes.c;
import org.cocos2d.transitions.b;

final class ResultTransitionAction implements a {
    final MainLayer layer;

    ResultTransitionAction(MainLayer mainLayer) {
        this.layer = mainLayer;
    }

    @Override
    public final void a() {

        // The result scene is built on a separate thread started here.
        new Thread(new ResultSceneLoader(this)

        ).start();

        // The loop exits only once the loader has assigned resultScene; nothing else ends it.
        while (layer.resultScene == null) {
            // busy-wait until the loader thread has built the result scene
        }
        c.i().b(b.a(layer.resultScene));
    }
}
