package jp.maru.android.maad;

/**
 * 広告読み込み成否の通知を受け取るためのinterface
 */
public interface AdViewListener {
    /**
     * 画像広告の準備完了を通知する
     * @param imageAd 準備完了になった<code>ImageAdView</code>
     */
    void onImageReady(ImageAdView imageAd);

    /**
     * 広告が読み込めなかったことを通知する
     */
    void onLoadFailed();
}
