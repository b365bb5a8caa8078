/*
 * Two menu states: waiting, or tracking a touch in progress.
 */
package jp.zalleno.android.rakkadecoin.wrp;

enum MenuState {
    kMenuStateWaiting,
    kMenuStateTrackingTouch
};
