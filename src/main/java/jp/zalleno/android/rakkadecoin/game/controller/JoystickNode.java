/*
 * A two-direction joystick that splits its touch area into left and right halves. Touches set
 * leftPressed or rightPressed, which update turns into a signed horizontal speed in velocity and
 * into sprite visibility. The a handler starts a direction, d re-evaluates it as fingers move and
 * may switch sides, and b or c release it. At most one direction is pressed at a time, because
 * each assignment sets the other flag false. All four sprites must be set before update runs.
 */
package jp.zalleno.android.rakkadecoin.game.controller;

import android.os.Build;
import android.view.MotionEvent;

import jp.zalleno.android.rakkadecoin.MainActivity;

import org.cocos2d.b.d;
import org.cocos2d.d.c;
import org.cocos2d.f.e;
import org.cocos2d.f.f;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class JoystickNode extends CCNode implements c {


    private float inset = MainActivity.scaleWidth(10);

    private e touchPoint = e.b(), movePoint = e.b();

    private CCNode leftNormalSprite, rightPressedSprite, leftPressedSprite, rightNormalSprite;

    private f touchArea = f.a(), leftArea = f.a(), rightArea = f.a();

    private boolean updateSprites = true, leftPressed = false, rightPressed = false;

    /**
     * Only its first component is written, by update; ControllerLayer hands out this same
     * instance.
     */
    private e velocity = e.b();

    TouchListener leftListener, rightListener;

    /**
     * Action index of the pointer that began the touch, or -1 after a release.
     */
    private int touchIndex = -1;

    public final e getVelocity() {
        return velocity;
    }

    public final void setLeftNormalSprite(CCSprite sprite) {
        this.leftNormalSprite = sprite;
        this.leftNormalSprite.d(true);
        E().a(leftNormalSprite);
    }

    public final void setRightPressedSprite(CCSprite sprite) {
        this.rightPressedSprite = sprite;
        this.rightPressedSprite.d(false);
        E().a(rightPressedSprite);
    }

    public final void setLeftPressedSprite(CCSprite sprite) {
        this.leftPressedSprite = sprite;
        this.leftPressedSprite.d(false);
        E().a(leftPressedSprite);
    }

    public final void setRightNormalSprite(CCSprite sprite) {
        this.rightNormalSprite = sprite;
        this.rightNormalSprite.d(true);
        E().a(rightNormalSprite);
    }

    /**
     * leftArea takes touchArea.a and half of touchArea.b.a. rightArea starts that half further
     * along. With a.a at 0 and b.a at 420, the left half runs from 0 to 210 and the right from 210
     * to 420.
     */
    public final void setTouchArea(f area) {

        touchArea = area;

        // the left and right halves of the touch area steer in each direction
        leftArea.b(
                touchArea.a.a,
                touchArea.a.b,
                touchArea.b.a / 2,
                touchArea.b.b);

        rightArea.b(
                touchArea.a.a + touchArea.b.a / 2,
                touchArea.a.b,
                touchArea.b.a / 2,
                touchArea.b.b);
    }

    public final void setTouchEnabled(boolean on) {
        if (on) {
            d.a().a(this);
        } else {
            d.a().b(this);
        }
    }

    @Override
    public final boolean a(MotionEvent mEvent) {
        int i;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            // getActionIndex needs API level 8; older builds read the index from the action bits.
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

            // Right is tested first, so a point that both halves accept goes right. Switching
            // sides here clears the other flag without sending that listener TOUCHES_ENDED.
            if (f.a(rightArea, touchPoint)) {
                rightPressed = true;
                leftPressed = false;
                if (rightListener != null) {
                    rightListener.onTouch(TouchPhase.TOUCHES_BEGAN);
                }
            } else if (f.a(leftArea, touchPoint)) {
                leftPressed = true;
                rightPressed = false;
                if (leftListener != null) {
                    leftListener.onTouch(TouchPhase.TOUCHES_BEGAN);
                }
            }

            // The index is kept even when neither half accepts the point.
            touchIndex = i;
        }
        return handled;
    }

    @Override
    public final boolean b(MotionEvent mEvent) {
        boolean proceed = true;

        // With one pointer any release proceeds; with several, only the recorded index does.
        if (mEvent.getPointerCount() > 1) {
            int i;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                i = mEvent.getActionIndex();
            } else {
                //noinspection deprecation
                i = (mEvent.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
            }
            if (touchIndex != i) {
                proceed = false;
            }
        }

        // Each pressed direction is released and sends TOUCHES_ENDED. The result is true even if
        // nothing was pressed.
        if (proceed) {
            touchIndex = -1;
            if (leftPressed) {
                leftPressed = false;
                if (leftListener != null) {
                    leftListener.onTouch(TouchPhase.TOUCHES_ENDED);
                }
            }
            if (rightPressed) {
                rightPressed = false;
                if (rightListener != null) {
                    rightListener.onTouch(TouchPhase.TOUCHES_ENDED);
                }
            }
        }

        return proceed;
    }

    @Override
    public final boolean c(MotionEvent mEvent) {
        return b(mEvent);
    }

    @Override
    public final boolean d(MotionEvent mEvent) {

        boolean handled = false;

        int pointerCount = mEvent.getPointerCount();

        // the first pointer inside the touch area decides the direction
        for (int i = 0; !handled && i < pointerCount; i++) {

            float x = mEvent.getX(i);
            float y = mEvent.getY(i);

            org.cocos2d.nodes.c.i().a(x, y, movePoint);

            if (touchArea.a(movePoint.a, movePoint.b)) {

                handled = true;

                // In the right half, the right listener gets TOUCHES_MOVED if right was already
                // pressed, else TOUCHES_BEGAN, and the left listener always gets TOUCHES_ENDED,
                // even when left was not pressed. The left half mirrors this. A point outside
                // touchArea changes nothing, so sliding off keeps the last direction until b.
                if (f.a(rightArea, movePoint)) {

                    if (rightListener != null) {
                        if (rightPressed) {
                            rightListener.onTouch(TouchPhase.TOUCHES_MOVED);
                        } else {
                            rightListener.onTouch(TouchPhase.TOUCHES_BEGAN);
                        }
                    }
                    if (leftListener != null) {
                        leftListener.onTouch(TouchPhase.TOUCHES_ENDED);
                    }
                    rightPressed = true;
                    leftPressed = false;

                } else if (f.a(leftArea, movePoint)) {

                    if (leftListener != null) {
                        if (leftPressed) {
                            leftListener.onTouch(TouchPhase.TOUCHES_MOVED);
                        } else {
                            leftListener.onTouch(TouchPhase.TOUCHES_BEGAN);
                        }
                    }
                    if (rightListener != null) {
                        rightListener.onTouch(TouchPhase.TOUCHES_ENDED);
                    }
                    rightPressed = false;
                    leftPressed = true;
                }
            }
        }

        return handled;
    }

    @Override
    public final void c_() {
        d.a().b(this);
    }

    public void update(float delta) {

        // delta is capped at 1/16, and the speed works out to winSize.a * delta / 2. With
        // winSize.a at 800 and delta at 1/60 that gives about 6.67; a delta of 0.1 is capped and
        // gives 25.
        delta = Math.min(1.f / 16, delta);

        delta = org.cocos2d.nodes.c.i().k().a / (2 / delta);
        // Left makes the speed negative, and neither pressed makes it 0.
        if (leftPressed) {
            delta = -delta;
        } else if (!rightPressed) {
            delta = 0;
        }
        velocity.a = delta;

        // updateSprites is never cleared in this class, so all four sprites are needed.
        if (updateSprites) {
            leftPressedSprite.d(leftPressed);
            leftNormalSprite.d(!leftPressed);
            rightPressedSprite.d(rightPressed);
            rightNormalSprite.d(!rightPressed);
        }
    }
}
