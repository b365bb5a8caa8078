/*
 * Builds the look of the dialog buttons: a rounded rectangle with a vertical grey gradient and
 * border that darkens while pressed, plus vertical padding. Sizes are given in dp and converted to
 * pixels for the given context, so they scale with screen density.
 */
package jp.valmedex.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

final class ButtonStyle {
    private static final int pressedTop = Color.rgb(204, 209, 212);
    private static final int pressedBottom = Color.rgb(119, 129, 133);
    private static final int pressedStroke = Color.rgb(110, 115, 118);

    private static final int normalTop = Color.rgb(238, 241, 244);
    private static final int normalBottom = Color.rgb(188, 193, 196);
    private static final int normalStroke = Color.rgb(190, 195, 198);

    private static final GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;

    public static Drawable createBackground(final Context context) {

        final int[] pressedColors = {pressedTop, pressedBottom};
        final int[] normalColors = {normalTop, normalBottom};
        // Border is 2 dp and corner radius 5 dp, both converted to pixels before use.
        final int strokeWidth = DpUtil.dpToPixels(context, 2);
        final int radiusInt = DpUtil.dpToPixels(context, 5);
        // setCornerRadius takes a float, so the pixel radius is converted here.
        final float radiusFloat = new Integer(radiusInt).floatValue();
        final int strokePressedColor = pressedStroke;
        final int strokeNormalColor = normalStroke;

        final StateListDrawable stateListDrawable = new StateListDrawable();

        final GradientDrawable gradientDrawablePressed = new GradientDrawable(gradientOrientation, pressedColors);
        gradientDrawablePressed.setStroke(strokeWidth, strokePressedColor);
        gradientDrawablePressed.setCornerRadius(radiusFloat);
        gradientDrawablePressed.setShape(GradientDrawable.RECTANGLE);

        final GradientDrawable gradientDrawableNormal = new GradientDrawable(gradientOrientation, normalColors);
        gradientDrawableNormal.setStroke(strokeWidth, strokeNormalColor);
        gradientDrawableNormal.setCornerRadius(radiusFloat);
        gradientDrawableNormal.setShape(GradientDrawable.RECTANGLE);

        // A state list uses the first entry that matches, so the pressed state is listed first and
        // the other entry explicitly requires not-pressed.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawablePressed);
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, gradientDrawableNormal);

        return stateListDrawable;
    }

    public static void applyPadding(final Context context, final Button button) {
        // 10 dp above and below; horizontal padding is set to zero.
        button.setPadding(0, DpUtil.dpToPixels(context, 10), 0, DpUtil.dpToPixels(context, 10));
    }

}
