package jp.maru.android.maad;

/**
 * 広告の準備完了/失敗を通知するためのリスナ
 */
public interface AdListener {
    /**
     * 広告の準備完了を通知メソッド
     */
    void onAdReady();

    /**
     * 広告の読み込み失敗を通知するメソッド
     */
    void onAdFailed();
}
