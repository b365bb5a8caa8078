/*
 * Order gives the row index in the Labels table, so each constant must stay at its row.
 */
package jp.valmedex.util;

public enum TextKey {
    QuirButton,
    CancelButton,
    ClickAppButton,
    ClickWebButton,
    QuitText,
}
