/*
 * Builds two dialog view trees in code: one with an image scaled to the screen, an action button
 * and a quit-all/cancel row, and one with a quit message above the same two buttons. Both start
 * from the same dark-gray vertical base layout and share the quit-all and cancel buttons and their
 * view IDs, so one ID lookup finds those buttons in either layout. Sizes go through DpUtil, while
 * labels come from Labels and button styling from ButtonStyle.
 */
package jp.valmedex.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

final class DialogLayouts {

    /**
     * The image is scaled to a box derived from the screen size; it must be non-null, since its
     * size is read directly. isApp picks the action button label.
     */
    public static LinearLayout createAdLayout(Context context, Bitmap image, boolean isApp) {
        LinearLayout root = createBaseLayout(context);

        // Weight 1 stays, but the width and height set here are replaced by the scaled image size
        // further down.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);

        final int w = image.getWidth();
        final int h = image.getHeight();
        Rect rc;
        // Portrait first fits the image to 90% of the screen width, then shrinks it if that
        // exceeds half the height. Example: a 1080x1920 screen and a 600x400 image give factor
        // 972/600 = 1.62 and 972x648, which fits under 960; a 400x800 image gives 2.43 and height
        // 1944 > 960, so factor becomes 1.2 and the size 480x960.
        if (Configuration.ORIENTATION_PORTRAIT == context.getResources()
                .getConfiguration().orientation) {
            // portrait
            float factor = context.getResources().getDisplayMetrics().widthPixels * 0.9f / w;
            final float maxHeight = context.getResources().getDisplayMetrics().heightPixels * 0.5f;
            if (maxHeight < h * factor) {
                // limit by height
                factor = maxHeight / h;
            }
            rc = new Rect();
            rc.left = 0;
            rc.top = 0;
            rc.right = (int) (w * factor);
            rc.bottom = (int) (h * factor);
        } else {
            // landscape
            float factor = context.getResources().getDisplayMetrics().heightPixels * 0.5f / h;
            final float maxWidth = context.getResources().getDisplayMetrics().widthPixels * 0.9f;
            if (maxWidth < w * factor) {
                // limit by width
                factor = maxWidth / w;
            }
            rc = new Rect();
            rc.left = 0;
            rc.top = 0;
            rc.right = (int) (w * factor);
            rc.bottom = (int) (h * factor);
        }
        // Only right and bottom carry the size, since left and top are always 0; float results are
        // truncated to whole pixels.
        imageParams.width = rc.right;
        imageParams.height = rc.bottom;

        ImageView iv = new ImageView(context);
        iv.setId(DialogLayouts.IMAGE_ID);
        // FIT_CENTER with adjusted bounds keeps the aspect ratio if the view ends up with a
        // different size from the computed box.
        iv.setAdjustViewBounds(true);
        iv.setImageBitmap(image);
        iv.setScaleType(ScaleType.FIT_CENTER);
        root.addView(iv, imageParams);

        LinearLayout actionButtons = new LinearLayout(context);
        actionButtons.setOrientation(LinearLayout.HORIZONTAL);
        actionButtons.setGravity(Gravity.CENTER_VERTICAL);

        final int margin = DpUtil.dpToPixels(context, 4);

        Button button = new Button(context);
        button.setId(DialogLayouts.ACTION_BUTTON_ID);
        button.setBackgroundDrawable(ButtonStyle.createBackground(context));
        ButtonStyle.applyPadding(context, button);
        button.setText(isApp ? Labels.getLabel(TextKey.ClickAppButton) : Labels.getLabel(TextKey.ClickWebButton));
        button.setTextColor(Color.BLACK);

        // Width 0 with weight 1 makes the single action button take the whole row width minus its
        // margins.
        LinearLayout.LayoutParams actionButtonParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        actionButtonParams.setMargins(margin, margin, margin, margin);
        actionButtons.addView(button, actionButtonParams);
        root.addView(actionButtons);

        LinearLayout bottomButtons = new LinearLayout(context);
        bottomButtons.setOrientation(LinearLayout.HORIZONTAL);
        bottomButtons.setGravity(Gravity.CENTER_VERTICAL);

        final int sideMargin = DpUtil.dpToPixels(context, 4);
        final int topMargin = DpUtil.dpToPixels(context, 2);
        // With bg true the bottom buttons get the same custom background as the action button, so
        // their text is set to black here.
        Button quitAllBtn = createQuitAllButton(context, true);
        quitAllBtn.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams quitAllParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        // The right margin is 0 here while cancel has a margin on both sides, so exactly one side
        // margin separates the two buttons.
        quitAllParams.setMargins(sideMargin, topMargin, 0, sideMargin);
        bottomButtons.addView(quitAllBtn, quitAllParams);

        Button cancelButton = createCancelButton(context, true);
        cancelButton.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        cancelParams.setMargins(sideMargin, topMargin, sideMargin, sideMargin);
        bottomButtons.addView(cancelButton, cancelParams);
        root.addView(bottomButtons);

        return root;
    }

    public static LinearLayout createQuitLayout(Context context) {
        LinearLayout root = createBaseLayout(context);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        // The 300dp width replaces FILL_PARENT, so the message text stays a fixed width whatever
        // the screen size.
        textParams.width = DpUtil.dpToPixels(context, 300);
        root.setGravity(Gravity.CENTER);

        TextView tv = new TextView(context);
        tv.setId(DialogLayouts.QUIT_BODY_TEXT_ID);
        tv.setGravity(Gravity.CENTER);
        tv.setText(Labels.getLabel(TextKey.QuitText));
        tv.setTextColor(Color.WHITE);
        final int pd = DpUtil.dpToPixels(context, 10);
        tv.setPadding(pd, pd, pd, pd);
        root.addView(tv, textParams);

        LinearLayout actionButtons = new LinearLayout(context);
        actionButtons.setOrientation(LinearLayout.HORIZONTAL);
        actionButtons.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams quitAllParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        // With bg false these buttons keep the platform's default background, and their text color
        // is left unset.
        actionButtons.addView(createQuitAllButton(context, false), quitAllParams);

        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        actionButtons.addView(createCancelButton(context, false), cancelParams);
        root.addView(actionButtons);

        return root;
    }

    /**
     * Padding is applied in every case; bg only chooses whether the custom background replaces the
     * default one.
     */
    private static Button createQuitAllButton(Context context, boolean bg) {
        Button btn = new Button(context);
        btn.setId(DialogLayouts.QUIT_ALL_BUTTON_ID);
        btn.setText(Labels.getLabel(TextKey.QuirButton));
        ButtonStyle.applyPadding(context, btn);
        if (bg) {
            btn.setBackgroundDrawable(ButtonStyle.createBackground(context));
        }
        return btn;
    }

    private static Button createCancelButton(Context context, boolean bg) {
        Button btn = new Button(context);
        btn.setId(DialogLayouts.CANCEL_BUTTON_ID);
        btn.setText(Labels.getLabel(TextKey.CancelButton));
        ButtonStyle.applyPadding(context, btn);
        if (bg) {
            btn.setBackgroundDrawable(ButtonStyle.createBackground(context));
        }
        return btn;
    }

    /**
     * Wraps its content in both directions, so the dialog is as large as the children placed in
     * it.
     */
    private static LinearLayout createBaseLayout(Context context) {
        LinearLayout root = new LinearLayout(context);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(rootParams);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.DKGRAY);
        return root;
    }

    /**
     * The body text and image IDs are private, while the three button IDs are package-visible.
     */
    private static final int QUIT_BODY_TEXT_ID = 4;
    private static final int IMAGE_ID = 5;
    static final int ACTION_BUTTON_ID = 1;
    static final int QUIT_ALL_BUTTON_ID = 2;
    static final int CANCEL_BUTTON_ID = 3;

}
