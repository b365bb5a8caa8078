// Plain stand-in for the obfuscated cocos2d engine's GL surface view (CCGLSurfaceView), bootstrap only:
// MainActivity sets it as content and attaches the director to it; it draws nothing and passes every
// touch to the touch dispatcher.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class a extends View {
    public a(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        org.cocos2d.b.d.a().dispatch(event);
        return true;
    }
}
