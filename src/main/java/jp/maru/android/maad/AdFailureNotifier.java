package jp.maru.android.maad;

/**
 * 広告を読み込めなかった場合にユーザーに通知するRunnable
 */
final class AdFailureNotifier implements Runnable {
    /**
     * Keeps owner
     * @param owner Owner View
     */
    AdFailureNotifier(AdCoreView owner) {
        this.owner = owner;
    }

    /**
     * リスナに失敗を通知する
     */
    @Override
    public final void run() {
        this.owner.listener.onAdFailed();
    }

    /**
     * 親ビュー
     */
    final AdCoreView owner;
}
