package jp.maru.android.maad;

/**
 * リスナに広告の準備完了、もしくは失敗を通知するためのフォワーダ
 */
final class AdListenerForwarder implements AdListener {
    /**
     * Keeps owner
     * @param owner MaAdView whose listener this forwards to
     */
    AdListenerForwarder(MaAdView owner) {
        this.owner = owner;
    }

    /**
     * 広告の準備完了を通知するメソッド
     */
    @Override
    public final void onAdReady() {
        if (null != this.owner.listener) {
            this.owner.listener.onAdReady();
        }
    }

    /**
     * 広告の読み込み失敗を通知するメソッド
     */
    @Override
    public final void onAdFailed() {
        if (null != this.owner.listener) {
            this.owner.listener.onAdFailed();
        }
    }

    /**
     * 親
     */
    final MaAdView owner;
}
