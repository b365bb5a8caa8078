package jp.maru.android.maad;

/**
 * 広告を表示できなかったことを非同期にリスナに通知する
 */
final class AdNoFillNotifier implements Runnable {
    /**
     * Keeps owner
     * @param owner Owner View
     */
    AdNoFillNotifier(AdCoreView owner) {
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
