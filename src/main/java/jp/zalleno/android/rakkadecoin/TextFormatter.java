/*
 * Formats one int with a caller-given pattern under Locale.US, so digits stay ASCII whatever the
 * device locale.
 */
package jp.zalleno.android.rakkadecoin;

import java.util.Locale;

/**
 * 数値を書式に従って文字列にする。
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    /**
     * @param format 書式（"%1$04d"なら7は"0007"）
     */
    public static String formatInt(int value, String format) {
        return String.format(Locale.US, format, value);
    }
}
