/*
 * Game-flow callbacks; PlayerStartAction, PlayerPauseAction and PlayerEndAction call reset, finish
 * and abort.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

public interface PlayerEventListener {
    void reset();

    void finish();

    void abort();
}
