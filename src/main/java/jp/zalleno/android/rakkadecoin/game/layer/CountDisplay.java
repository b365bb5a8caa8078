package jp.zalleno.android.rakkadecoin.game.layer;

/**
 * 取得枚数を表示するインターフェース。
 */
public interface CountDisplay {
    /**
     * 枚数の表示を開始する。
     * 
     * @param coinCount 取得コイン数
     */
    void show(int coinCount);

    /**
     * 枚数の表示を更新する。
     * 
     * @param coinCount 取得コイン数
     */
    void update2(int coinCount);
}
