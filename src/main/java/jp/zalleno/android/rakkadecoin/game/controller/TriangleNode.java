/*
 * A square-hit button. A press or move is checked after its point is converted through c. If the
 * point lies within radius on both axes, it sets pressed and a fixed horizontal offset, and any
 * release clears both. pressTime records when the press began, so ControllerLayer can tell which
 * of two triangles is newer. update shows the sprite that matches pressed and zeros offset when
 * not pressed.
 */
package jp.zalleno.android.rakkadecoin.game.controller;

import android.os.Build;
import android.view.MotionEvent;

import jp.zalleno.android.rakkadecoin.MainActivity;

import org.cocos2d.b.d;
import org.cocos2d.d.c;
import org.cocos2d.f.e;
import org.cocos2d.nodes.CCNode;

public class TriangleNode extends org.cocos2d.layers.a implements c {

    boolean updateSprites = true;

    private e touchPoint = e.b(), movePoint = e.b();

    private CCNode normalSprite, pressedSprite;

    boolean pressed = false, armed = false, locked = false, held = false;

    e offset = e.b();

    /**
     * Half the side of the accepted square; it stays 0 until setRadius is called, so until then
     * only a point at exactly 0, 0 counts.
     */
    private float radius;

    TouchListener listener;

    long pressTime;

    @Override
    public final boolean a(MotionEvent mEvent) {
        int i;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            i = mEvent.getActionIndex();
        } else {
            //noinspection deprecation
            i = (mEvent.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        }

        float x = mEvent.getX(i);
        float y = mEvent.getY(i);

        org.cocos2d.nodes.c.i().a(x, y, touchPoint);

        touchPoint = c(touchPoint);

        boolean handled = false;

        // Edges count: with radius 40, a point at (40, -40) is inside and (41, 0) is not.
        if (!(touchPoint.a < -radius || touchPoint.a > radius || touchPoint.b < -radius || touchPoint.b > radius)) {
            handled = true;

            if (listener != null) {
                listener.onTouch(TouchPhase.TOUCHES_BEGAN);
            }
            // getEventTime is in milliseconds since boot, so a later press compares greater.
            pressTime = mEvent.getEventTime();
            pressed = true;
            applyOffset(touchPoint);
        }
        return handled;
    }

    @Override
    public final boolean b(MotionEvent mEvent) {
        // Sends TOUCHES_ENDED and resets even if this node was never pressed.
        if (listener != null) {
            listener.onTouch(TouchPhase.TOUCHES_ENDED);
        }
        pressTime = 0;
        pressed = false;
        applyOffset(e
                .a());
        return super.b(mEvent);
    }

    @Override
    public final boolean c(MotionEvent mEvent) {
        // The listener sees TOUCHES_CANCELLED followed by TOUCHES_ENDED from b.
        if (listener != null) {
            listener.onTouch(TouchPhase.TOUCHES_CANCELLED);
        }
        return b(mEvent);
    }

    @Override
    public final void c_() {
        d.a().b(this);
    }

    @Override
    public final boolean d(MotionEvent mEvent) {
        boolean handled = false;

        int i;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            i = mEvent.getActionIndex();
        } else {
            //noinspection deprecation
            i = (mEvent.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        }

        float x = mEvent.getX(i);
        float y = mEvent.getY(i);

        org.cocos2d.nodes.c.i().a(x, y, movePoint);

        movePoint = c(movePoint);

        // A move inside the square sets pressed even without an earlier press, but leaves
        // pressTime as it was. A move outside the square releases nothing.
        if (!(movePoint.a < -radius || movePoint.a > radius || movePoint.b < -radius || movePoint.b > radius)) {
            handled = true;

            if (listener != null) {
                listener.onTouch(TouchPhase.TOUCHES_MOVED);
            }
            pressed = true;
            applyOffset(movePoint);
        }
        return handled;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * The point is not read. When pressed, offset.a becomes scaled 10 and its second value is left
     * as it was; otherwise both become 0.
     */
    private void applyOffset(e pt) {

        final float x = pt.a;
        final float y = pt.b;

        if (!pressed) {
            this.offset.b(0, 0);
        } else {
            this.offset.a = MainActivity.scaleWidth(10);
        }
    }

    public void update(float delta) {
        if (updateSprites) {
            pressedSprite.d(pressed);
            normalSprite.d(!pressed);
        }

        if (!pressed) {
            offset.b(
                    0, 0
            );
        }
    }
}
