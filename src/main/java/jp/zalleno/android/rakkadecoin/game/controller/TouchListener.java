/*
 * Receives the TouchPhase that a CircleNode, JoystickNode or TriangleNode detected.
 */
package jp.zalleno.android.rakkadecoin.game.controller;

public interface TouchListener {
    void onTouch(TouchPhase phase);
}
