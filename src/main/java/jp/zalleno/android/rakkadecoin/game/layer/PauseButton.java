/*
 * Ordinals that PauseLayer sets on its three buttons and compares on each press.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

enum PauseButton {
    RETRY,
    TITLE,
    CANCEL
}
