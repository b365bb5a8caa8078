/*
 * Single-method callback that PauseLayer.pause calls on each registered listener.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

public interface Pausable {
    void pause();
}
