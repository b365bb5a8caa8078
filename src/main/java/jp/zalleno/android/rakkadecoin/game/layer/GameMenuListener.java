/*
 * Callbacks that PauseLayer.menuActionNoGuard calls for the Retry and Title buttons.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

public interface GameMenuListener {
    /**
     * 「Title」が押された場合に呼ばれます。
     */
    void onTitle();

    /**
     * 「Retry」が押された場合に呼ばれます。
     */
    void onRetry();
}
