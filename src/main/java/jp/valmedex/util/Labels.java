/*
 * Picks display text for the dialog in Japanese or English. The row is the TextKey ordinal and the
 * column the Language ordinal, so the order of both enums must match this table.
 */
package jp.valmedex.util;

import java.util.Locale;

final class Labels {
    private static final String[][] labels =  {
            {"アプリ終了", "Exit"},
            {"キャンセル", "Cancel"},
            {"ダウンロード", "Download"},
            {"もっと見る", "Check!"},
            {"アプリを終了します。\nよろしいですか？", "Do you finish this application?"},
    };

    public static String getLabel(final TextKey key) {
        String text = "";
        final int index = key.ordinal();
        // A key beyond the table yields an empty string.
        if (labels.length >= index + 1) {
            final Language lang;
            // Only the exact ja_JP locale gets Japanese; plain "ja" or any other locale gets
            // English.
            if (!Locale.JAPAN.equals(Locale.getDefault())) {
                lang = Language.En;
            } else {
                lang = Language.Ja;
            }
            final int column = lang.ordinal();
            text = labels[index][column];
        }
        return text;
    }
}
