package jp.zalleno.android.rakkadecoin.game;

import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;

/**
 * Runs after the "ready" shout: shows the "go" shout, then fades it out.
 */
final class GoShoutCallback implements org.cocos2d.actions.a {
    final MainLayer mainLayer;

    GoShoutCallback(MainLayer mainLayer) {
        this.mainLayer = mainLayer;
    }

    @Override
    public final void a() {
        // "Go" shows, holds for 0.5 s, fades for 0.5 s, then StartGameCallback starts play.
        mainLayer.goSprite.a(CCSequence.a(org.cocos2d.actions.instant.d.g(), CCDelayTime.a(0.5f), CCFadeOut.a(0.5f),
                org.cocos2d.actions.instant.b.a(new StartGameCallback(this))));
    }
}
