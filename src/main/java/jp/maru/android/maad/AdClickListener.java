package jp.maru.android.maad;

import android.view.View;

/**
 * 広告をクリックされた場合に広告リンク先に飛ばすためのクリックリスナ
 */
final class AdClickListener implements View.OnClickListener {
    /**
     * Keeps owner
     * @param owner 親ビュー
     */
    AdClickListener(AdCoreView owner) {
        this.owner = owner;
    }

    /**
     * @param v クリックされたView
     */
    @Override
    public final void onClick(View v) {
        /**
         * アクセス状況を記録するためのトラッキングURLを非同期に呼び出してから
         * リダイレクトさせる
         */
        new ClickTrackingThread(owner, "").start();
    }

    /**
     * 親ビュー
     */
    final AdCoreView owner;
}
