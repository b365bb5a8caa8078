/*
 * Keeps one high score in the default shared preferences of the context from c.b();
 * updateHighScore reads it back and writes only a strictly greater score.
 */
package jp.zalleno.android.rakkadecoin;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.cocos2d.nodes.c;

/**
 * ハイスコアの保存先。アクティビティのプリファレンスに保存する。
 */
public final class ScoreDatabase {
    private static final String KEY_HIGH_SCORE = "highScore";

    private ScoreDatabase() {
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(c.b());
    }

    /**
     * @return ハイスコア（未保存なら0）
     */
    public static int readScore() {
        return prefs().getInt(KEY_HIGH_SCORE, 0);
    }

    /**
     * ハイスコアを更新する。
     *
     * @return 新記録として保存した場合true
     */
    public static boolean updateHighScore(int score) {
        // Ties are not records: with 120 stored, 120 returns false and 121 is saved.
        if (score <= readScore()) {
            return false;
        }
        prefs().edit().putInt(KEY_HIGH_SCORE, score).commit();
        return true;
    }
}
