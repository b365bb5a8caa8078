package jp.zalleno.android.rakkadecoin.game.layer;

/**
 * 取得枚数を表示するインターフェース。
 */
public interface CountDisplay {
    /**
     * 枚数の表示を開始する。
     * 
     * @param count スーパーコインのカウントダウン
     */
    void show(int count);

    /**
     * 枚数の表示を更新する。
     * 
     * @param count スーパーコインのカウントダウン
     */
    void updateCount(int count);
}
