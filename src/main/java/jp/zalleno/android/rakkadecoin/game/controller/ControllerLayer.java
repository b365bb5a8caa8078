/*
 * Builds the on-screen controls, an umbrella CircleNode on the right and a JoystickNode with left
 * and right buttons, and forwards listeners, touch enabling and per-frame updates to them.
 * Positions and areas come from MainActivity's scaling of fixed numbers and image sizes.
 * getTouchOffset turns the control state into a horizontal offset: from the two triangles when
 * both are set, otherwise from the joystick's velocity.
 */
package jp.zalleno.android.rakkadecoin.game.controller;

import jp.zalleno.android.rakkadecoin.MainActivity;
import jp.zalleno.android.rakkadecoin.game.layer.Pausable;
import jp.zalleno.android.rakkadecoin.game.layer.Resumable;
import jp.zalleno.android.rakkadecoin.wrp.ScaledSprite;

import org.cocos2d.f.e;
import org.cocos2d.f.f;
import org.cocos2d.f.g;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.c;
import org.cocos2d.nodes.m;

public class ControllerLayer extends org.cocos2d.layers.a implements Resumable, Pausable {

    CircleNode circleNode;

    TriangleNode leftTriangle, rightTriangle;

    JoystickNode joystick;

    e touchOffset = e.b();

    public ControllerLayer() {
        final g winSize = c.i().k();
        float height = MainActivity.scaleHeight(90);

        circleNode = new CircleNode();
        circleNode.setTouchEnabled(true);
        // The button is placed in from winSize.a by half the scaled d() value of btn_umbrella.png
        // plus scaled 20, at scaled height 90.
        circleNode.c(winSize.a - MainActivity.scaleWidth(m
                .a()
                .a("btn_umbrella.png")
                .d()) / 2 - MainActivity.scaleWidth(20), height);

        // f.a receives the button's first coordinate less that same half value, then 0, winSize.a
        // and scaled 400.
        circleNode.setTouchArea(f.a(circleNode.y().a.a - MainActivity.scaleWidth(m
                        .a()
                        .a("btn_umbrella.png")
                        .d()) / 2,
                0,

                winSize.a,
                MainActivity.scaleHeight(400)));
        a(circleNode);

        CCSprite umbrellaNormal = ScaledSprite.createScaled("btn_umbrella.png");
        CCSprite umbrellaPressed = ScaledSprite.createScaled("btn_umbrella.png");
        umbrellaPressed.a(org.cocos2d.f.j.i);
        umbrellaNormal.b(circleNode.z());
        umbrellaPressed.b(circleNode.z());
        circleNode.setNormalSprite(umbrellaNormal);
        circleNode.setPressedSprite(umbrellaPressed);

        joystick = new JoystickNode();
        joystick.c(0, 0);

        final float bw = MainActivity.scaleWidth(m.a().a("btn_control.png").d());
        final float bh = MainActivity.scaleHeight(m.a().a("btn_control.png").e());

        // The joystick's area is built from 0, 0 with scaled 420 and 400, and setTouchArea splits
        // it into a left half and a right half.
        joystick.setTouchArea(f.a(
                0,
                0,
                MainActivity.scaleWidth(420),
                MainActivity.scaleHeight(400)
        ));

        joystick.setTouchEnabled(true);

        a(joystick);

        e jb = joystick.A();
        CCSprite leftNormal = ScaledSprite.createScaled("btn_control.png");
        CCSprite leftPressed = ScaledSprite.createScaled("btn_control.png");
        leftPressed.a(org.cocos2d.f.j.i);
        leftNormal.a(true);
        leftPressed.a(true);
        // The left button sits bw and half bh plus scaled 10 away from the joystick's A()
        // position.
        leftNormal.c(jb.a + bw, jb.b + bh / 2 + MainActivity.scaleHeight(10));
        leftPressed.b(leftNormal.z());
        // The left pair is registered as left normal and left pressed sprites; the j.i copy shows
        // while left is pressed.
        joystick.setLeftNormalSprite(leftNormal);
        joystick.setLeftPressedSprite(leftPressed);

        float gap = MainActivity.scaleWidth(50);
        CCSprite rightNormal = ScaledSprite.createScaled("btn_control.png");
        CCSprite rightPressed = ScaledSprite.createScaled("btn_control.png");
        rightPressed.a(org.cocos2d.f.j.i);
        // With bw 100, gap 50 and the left button at 100, the right button sits at 250, level with
        // it.
        rightNormal.c(bw + leftNormal.A().a + gap, leftNormal.A().b);
        rightPressed.b(rightNormal.z());
        joystick.setRightNormalSprite(rightNormal);
        joystick.setRightPressedSprite(rightPressed);

    }

    /**
     * One listener serves both the triangle and the joystick on the same side; null nodes are
     * skipped.
     */
    public final void setLeftListener(TouchListener listener) {
        if (leftTriangle != null) {
            leftTriangle.listener = listener;
        }
        if (joystick != null) {
            joystick.leftListener = listener;
        }
    }

    public final void setRightListener(TouchListener listener) {
        if (rightTriangle != null) {
            rightTriangle.listener = listener;
        }
        if (joystick != null) {
            joystick.rightListener = listener;
        }
    }

    public final void setCircleListener(TouchListener listener) {
        if (circleNode != null) {
            circleNode.listener = listener;
        }
    }

    @Override
    public final void a(boolean enable) {
        super.a(enable);
        if (circleNode != null) {
            circleNode.setTouchEnabled(enable);
        }
        if (joystick != null) {
            joystick.setTouchEnabled(enable);
        }
    }

    @Override
    public final void pause() {

    }

    @Override
    public final void resume() {

    }

    public final e getTouchOffset() {

        e offset = e.a();

        // Triangles are read only when both are set. Otherwise the joystick's own velocity object
        // is returned, the same instance that its update rewrites every frame.
        if (rightTriangle != null && leftTriangle != null) {
            // the most recently pressed triangle wins
            if (leftTriangle.pressTime > rightTriangle.pressTime) {
                if (leftTriangle.pressed) {
                    offset = touchOffset;
                    offset.b(-leftTriangle.offset.a, 0);
                }
            } else {
                if (rightTriangle.pressed) {
                    offset = touchOffset;
                    offset.b(+rightTriangle.offset.a, 0);
                }
            }
        } else if (joystick != null) {
            offset = joystick.getVelocity();
        }


        return offset;
    }

    public void update(float delta) {
        if (circleNode != null) {
            circleNode.update(delta);
        }
        if (leftTriangle != null) {
            leftTriangle.update(delta);
        }
        if (rightTriangle != null) {
            rightTriangle.update(delta);
        }
        if (joystick != null) {
            joystick.update(delta);
        }
    }
}
