/*
 * Last link in the opening chain that MainLayer.b() starts: the ready blink runs GoShoutCallback,
 * whose fade-out runs this. It reverses buildScene's d(false) on the player, controller and pause
 * menu, calls J on both shout sprites and L on MainLayer. Unless soundMuted is set, it also hands
 * umbrella_burst to the sound engine.
 */
package jp.zalleno.android.rakkadecoin.game;

import jp.zalleno.android.rakkadecoin.R;

/**
 * Runs after the "go" shout: shows the player and controls and removes the shouts.
 */
final class StartGameCallback implements org.cocos2d.actions.a {
    final GoShoutCallback goCallback;

    StartGameCallback(GoShoutCallback goCallback) {
        this.goCallback = goCallback;
    }

    @Override
    public final void a() {
        goCallback.mainLayer.playerLayer.d(true);
        goCallback.mainLayer.controllerLayer.d(true);
        goCallback.mainLayer.pauseMenu.d(true);
        goCallback.mainLayer.readySprite.J();
        goCallback.mainLayer.goSprite.J();
        goCallback.mainLayer.L();
        if (!goCallback.mainLayer.soundMuted) {
            org.cocos2d.e.a soundEngine = org.cocos2d.e.a.a();
            org.cocos2d.nodes.c.i();
            soundEngine.b(org.cocos2d.nodes.c.b().getApplicationContext(), R.raw.umbrella_burst);
        }
    }
}
