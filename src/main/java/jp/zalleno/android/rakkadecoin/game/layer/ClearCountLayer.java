/*
 * Shows one enlarged count label built from clear_number.png, split into 12 equal-width cells,
 * scaled by 2.5 times the window's ratio to a 640 by 1136 base and placed at half of each window
 * value. show attaches the label and reruns the one shared fadeOut action on it. updateCount
 * detaches it on zero or otherwise refreshes the text and reruns the fade. pause and resume go
 * straight to the label's O and N.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

import org.cocos2d.actions.interval.CCFadeOut;

/**
 * コイン枚数の拡大表示。
 */
public final class ClearCountLayer extends org.cocos2d.layers.a implements CountDisplay, Resumable, Pausable {
    private org.cocos2d.nodes.g numberLabel;
    private CCFadeOut fadeOut;

    public ClearCountLayer() {
        final org.cocos2d.f.g win = org.cocos2d.nodes.c.i().k();

        // 拡大カウントラベル
        final org.cocos2d.f.g textureSize = org.cocos2d.nodes.m.a().a("clear_number.png").j();
        // The cast applies to the width before the integer division, so the cell width is
        // truncated; e.g. 605 gives 605 / 12 = 50.
        final int digitWidth = (int) textureSize.a / 12;
        final int digitHeight = (int) textureSize.b;
        numberLabel = org.cocos2d.nodes.g.a("0", "clear_number.png", digitWidth, digitHeight);
        numberLabel.a(0.5f, 0.5f);
        numberLabel.setScaleX(win.a / 640f * 2.5f);
        numberLabel.setScaleY(win.b / 1136f * 2.5f);
        numberLabel.c(win.a / 2f, win.b / 2f);
        numberLabel.a("0");

        // フェードアウト
        fadeOut = CCFadeOut.a(0.5f);
    }

    @Override
    public void show(int count) {
        // Adds the label on every call; updateCount only changes or detaches it.
        a(numberLabel);

        // 設置して、フェードアウトさせる
        numberLabel.a(String.valueOf(count));
        numberLabel.a(240);
        numberLabel.a(fadeOut);
    }

    @Override
    public void updateCount(int count) {
        if (count == 0) {
            // A zero count detaches the label, and updateCount never adds it back, so show has to
            // run again before it reappears.
            a(numberLabel, false);
        } else {
            numberLabel.a(String.valueOf(count));
            numberLabel.a(240);
            numberLabel.a(fadeOut);
        }
    }

    @Override
    public void pause() {
        numberLabel.O();
    }

    @Override
    public void resume() {
        numberLabel.N();
    }
}
