// Plain stand-in for the obfuscated cocos2d engine interface org.cocos2d.d.c (CCTargetedTouchDelegate): gets
// the raw MotionEvents: a down, b up, c cancel, d move; true means handled.
package org.cocos2d.d;

import android.view.MotionEvent;

public interface c {
    boolean a(MotionEvent event);

    boolean b(MotionEvent event);

    boolean c(MotionEvent event);

    boolean d(MotionEvent event);
}
