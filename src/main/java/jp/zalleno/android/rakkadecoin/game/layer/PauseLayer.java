/*
 * Pause menu layer holding a pause_bg.png image with Retry, Title and Cancel items inside it.
 * pause first calls every registered Pausable, then saves the layer's A() into offscreenPosition
 * and runs a 0.5 second CCMoveTo to org.cocos2d.f.e.b(). Cancel and the back key both call hide,
 * which moves the layer back to the saved value and then calls every registered Resumable through
 * ResumeNotifyAction. Retry and Title only forward to the GameMenuListener; they neither move the
 * layer nor notify resume listeners.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

import android.view.KeyEvent;

import java.util.ArrayList;

import jp.zalleno.android.rakkadecoin.MainActivity;
import jp.zalleno.android.rakkadecoin.wrp.CCMenuWrp;
import jp.zalleno.android.rakkadecoin.wrp.ScaledSprite;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;

/**
 * ポーズ時のメニュー表示レイヤー。
 */
public final class PauseLayer extends org.cocos2d.layers.a {
    /**
     * Null until the first addPauseListener call, which is why pause checks it before looping.
     */
    ArrayList pauseListeners;
    /**
     * Created by the first addResumeListener call and read by ResumeNotifyAction through package
     * access; it may still be null there.
     */
    ArrayList resumeListeners;

    GameMenuListener listener;
    /**
     * Starts as org.cocos2d.f.e.b() and is overwritten with A() by each pause; hide moves back to
     * it, so a hide before any pause targets the starting value.
     */
    org.cocos2d.f.e offscreenPosition;

    public PauseLayer(GameMenuListener listener) {
        this.listener = listener;
        offscreenPosition = org.cocos2d.f.e.b();

        final org.cocos2d.f.g win = org.cocos2d.nodes.c.i().k();

        // ポーズ時メニュー用画像
        final CCSprite menuImage = ScaledSprite.createScaled("pause_bg.png");
        menuImage.c(v().a / 2f, v().b / 2f);
        a(menuImage);

        // Retry
        final CCSprite retryNormal = CCSprite.f("btn_retry.png");
        final CCSprite retrySelected = CCSprite.f("btn_retry.png");
        retrySelected.setScaleY(retrySelected.q() * 1.06F);
        // All three items name menuActionNoGuard as a string, so renaming that method without
        // changing these strings breaks every button.
        final org.cocos2d.menus.b retry = org.cocos2d.menus.c.a(retryNormal,
                retrySelected, this, "menuActionNoGuard");
        retry.c(PauseButton.RETRY.ordinal());

        // Title
        final CCSprite titleNormal = CCSprite.f("btn_title.png");
        final CCSprite titleSelected = CCSprite.f("btn_title.png");
        titleSelected.setScaleY(titleSelected.q() * 1.06F);
        final org.cocos2d.menus.b title = org.cocos2d.menus.c.a(titleNormal,
                titleSelected, this, "menuActionNoGuard");
        title.c(PauseButton.TITLE.ordinal());

        // Cancel
        final CCSprite cancelNormal = CCSprite.f("btn_cancel.png");
        final CCSprite cancelSelected = CCSprite.f("btn_cancel.png");
        cancelSelected.setScaleY(cancelSelected.q() * 1.06F);
        final org.cocos2d.menus.b cancel = org.cocos2d.menus.c.a(cancelNormal, cancelSelected, this, "menuActionNoGuard");
        cancel.c(PauseButton.CANCEL.ordinal());

        CCMenuWrp menu = CCMenuWrp.menu(new org.cocos2d.menus.b[] { retry, title, cancel });
        menu.alignItemsVertically(MainActivity.scaleHeight(10f));
        menu.b(menuImage.d(win.a / 2f, win.b / 2f - MainActivity.scaleHeight(35f)));
        menuImage.a(menu);

        s = false;
    }

    /**
     * このレイヤー上のメニューを非表示にします。
     */
    private void hide() {
        b(false);
        // Resume listeners run only after the 0.5 second move ends, because ResumeNotifyAction is
        // the second step of the sequence.
        a(CCSequence.a(CCMoveTo.a(0.5f, offscreenPosition),
                org.cocos2d.actions.instant.b.a(new ResumeNotifyAction(this))));
    }

    /**
     * レジューム通知リスナーを登録します。
     * 
     * @param listener
     */
    public void addResumeListener(Resumable listener) {
        if (this.resumeListeners == null)
            this.resumeListeners = new ArrayList();
        this.resumeListeners.add(listener);
    }

    /**
     * ポーズ通知リスナーを登録します。
     * 
     * @param listener
     */
    public void addPauseListener(Pausable listener) {
        if (this.pauseListeners == null)
            this.pauseListeners = new ArrayList();
        this.pauseListeners.add(listener);
    }

    @Override
    public boolean a(int keyCode, KeyEvent event) {
        boolean retValue = false;

        // Only the back key is handled: it hides the menu and returns true, while every other key
        // returns false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            retValue = true;

            // 戻るボタンを押したときの処理
            hide();
        }

        return retValue;
    }

    /**
     * このレイヤー表示時にゲームを一時停止させます。
     */
    public void pause() {
        // Listeners are paused in the order they were added, before the layer starts to move.
        if (pauseListeners != null) {
            for (int i = 0, size = pauseListeners.size(); i < size; i++) {
                ((Pausable) pauseListeners.get(i)).pause();
            }
        }

        // 現在位置を退避してから原点へ移動させる
        b(true);
        // The current A() values are saved before the move, so hide can return the layer to this
        // spot.
        offscreenPosition.b(A().a, A().b);
        a(CCMoveTo.a(0.5f, org.cocos2d.f.e.b()));
    }

    // メニューの Cancel、Retry、Title が押された場合のアクション
    public void menuActionNoGuard(Object sender) {
        org.cocos2d.menus.b pressedItem = (org.cocos2d.menus.b) sender;

        // Items are told apart by F(), compared with the ordinals set by c in the constructor; a
        // value matching none of them does nothing.
        if (pressedItem.F() == PauseButton.CANCEL.ordinal()) {
            hide();
        } else if (pressedItem.F() == PauseButton.RETRY.ordinal()) {
            listener.onRetry();
        } else if (pressedItem.F() == PauseButton.TITLE.ordinal()) {
            listener.onTitle();
        }
    }
}
