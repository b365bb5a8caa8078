/*
 * Single-method callback that ResumeNotifyAction calls on each listener registered with
 * PauseLayer.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

public interface Resumable {
    void resume();
}
