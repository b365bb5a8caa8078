/*
 * Action callback that MainLayer.onHit appends after the flash layer's 0.25-second fade; when it
 * runs, it calls J on that layer.
 */
package jp.zalleno.android.rakkadecoin.game;

final class FlashRemoveCallback implements org.cocos2d.actions.a {
    final MainLayer mainLayer;

    FlashRemoveCallback(MainLayer mainLayer) {
        this.mainLayer = mainLayer;
    }

    @Override
    public final void a() {
        mainLayer.flashLayer.J();
    }
}
