package jp.zalleno.android.rakkadecoin.game.layer;

/**
 * Notified with the current count whenever it changes.
 */
public interface CountListener {
    /**
     * カウントが変化した場合に呼び出されるメソッド。
     * 
     * @param count カウント
     */
    void onChanged(int count);
}
