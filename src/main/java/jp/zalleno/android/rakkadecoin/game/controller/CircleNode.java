/*
 * A single round button that keeps a pressed flag from touch events and shows one of two sprites
 * to match it. The a handler maps the action pointer's position into touchPoint. If touchArea.a
 * accepts that point, it sends TOUCHES_BEGAN and records the pointer index. b and c clear the
 * press and send TOUCHES_ENDED, and update then swaps sprite visibility from the flag. Both
 * sprites must be set before update runs.
 */
package jp.zalleno.android.rakkadecoin.game.controller;

import android.os.Build;
import android.view.MotionEvent;

import org.cocos2d.b.d;
import org.cocos2d.d.c;
import org.cocos2d.f.e;
import org.cocos2d.f.f;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CircleNode extends org.cocos2d.layers.a implements c {

    private e touchPoint = e.b();

    private f touchArea = f.a();

    private CCNode normalSprite, pressedSprite;

    float threshold = 1f / 8f;

    TouchListener listener;

    boolean pressed = false;

    /**
     * Action index of the pointer that pressed the button, or -1 when none does.
     */
    private int touchIndex = -1;

    @Override
    public final boolean a(MotionEvent mEvent) {
        int i;
        // getActionIndex exists from API level 8; older devices take the index from the action
        // bits using the pointer ID mask and shift.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            i = mEvent.getActionIndex();
        } else {
            //noinspection deprecation
            i = (mEvent.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        }

        float x = mEvent.getX(i);
        float y = mEvent.getY(i);

        org.cocos2d.nodes.c.i().a(x, y, touchPoint);

        boolean handled = false;

        if (touchArea.a(touchPoint.a, touchPoint.b)) {
            handled = true;
            if (listener != null) {
                listener.onTouch(TouchPhase.TOUCHES_BEGAN);
            }
            pressed = true;
            // A second finger landing inside the area while already pressed overwrites touchIndex,
            // so that finger becomes the one that can release.
            touchIndex = i;
        }
        return handled;
    }

    @Override
    public final boolean b(MotionEvent mEvent) {
        boolean was_pressed = false;
        if (pressed) {
            boolean proceed = true;
            // With a single pointer any release ends the press. For example, with the button held
            // by index 0, a lift reported at index 1 leaves it pressed.
            if (mEvent.getPointerCount() > 1) {
                int i;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    i = mEvent.getActionIndex();
                } else {
                    //noinspection deprecation
                    i = (mEvent.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                }
                // only the pointer that pressed the button may release it
                if (touchIndex != i) {
                    proceed = false;
                }
            }
            if (proceed) {
                pressed = false;
                touchIndex = -1;
                was_pressed = true;
                if (listener != null) {
                    listener.onTouch(TouchPhase.TOUCHES_ENDED);
                }
            }
        }
        // True only when this call ended a press.
        return was_pressed;
    }

    @Override
    public final boolean c(MotionEvent mEvent) {
        // A cancel releases the button as an up event does.
        return b(mEvent);
    }

    @Override
    public final void c_() {
        d.a().b(this);
    }

    public void update(float delta) {
        pressedSprite.d(pressed);
        normalSprite.d(!pressed);
    }

    public final void setNormalSprite(CCSprite normalSprite) {
        this.normalSprite = normalSprite;
        this.normalSprite.d(true);
        E().a(this.normalSprite);
    }

    public final void setPressedSprite(CCSprite pressedSprite) {
        this.pressedSprite = pressedSprite;
        this.pressedSprite.d(false);
        E().a(this.pressedSprite);
    }

    public final void setTouchArea(f area) {
        touchArea = area;
    }

    public final void setTouchEnabled(boolean on) {
        if (on) {
            d.a().a(this);
        } else {
            d.a().b(this);
        }
    }

}
