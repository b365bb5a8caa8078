/*
 * Phases sent to TouchListener; RightTouchListener and UmbrellaTouchListener act only on BEGAN and
 * ENDED.
 */
package jp.zalleno.android.rakkadecoin.game.controller;

public enum TouchPhase {
    TOUCHES_BEGAN,
    TOUCHES_CANCELLED,
    TOUCHES_MOVED,
    TOUCHES_ENDED
    ;
}
