/*
 * Title-less, non-cancelable dialog with two possible contents: a plain quit prompt, or an ad with
 * image, action button, exit and cancel buttons. Each show method first sets its content view and
 * then looks up buttons by id in that view and attaches listeners. The exit button finishes the
 * activity unless a custom listener is registered, and the cancel button may restart ad loading.
 */
package jp.valmedex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.Button;

final class AdDialog extends Dialog {

    public AdDialog(final Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key cannot close it, so only the exit, cancel or action buttons can dismiss it.
        setCancelable(false);
    }

    /**
     * allowNetwork is true from the ad dialog, so cancelling there always starts a new load; from
     * the quit dialog it reloads only when loading is waiting or has failed.
     */
    private void bindCancelButton(final Context context, final boolean allowNetwork) {

        final Button cancelButton = (Button) findViewById(DialogLayouts.CANCEL_BUTTON_ID);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new ReloadClickListener(this, context, allowNetwork));
        }
    }

    private void bindExitButton(final Activity activity) {

        final Button exitButton = (Button) findViewById(DialogLayouts.QUIT_ALL_BUTTON_ID);
        if (exitButton != null) {
            // A listener registered with the manager replaces the default one, which dismisses the
            // dialog and finishes the activity.
            final View.OnClickListener custom = AdManager.getCustomClickListener();
            final View.OnClickListener listener;
            if (custom != null) {
                listener = custom;
            } else {
                listener = new CloseClickListener(this, activity);
            }
            exitButton.setOnClickListener(listener);
        }
    }

    public final void showQuitDialog(final Activity activity) {
        setContentView(DialogLayouts.createQuitLayout(activity));
        bindExitButton(activity);
        bindCancelButton(activity, false);
    }

    public final void showAdDialog(final Activity activity, final AdData data, final Bitmap image) {

        // Only the exact string "APP" counts, so "app" or a null type gets the non-app layout.
        final boolean isApp = "APP".equals(data.getType());
        setContentView(DialogLayouts.createAdLayout(activity, image, isApp));
        bindExitButton(activity);
        bindCancelButton(activity, true);

        //イベントリスナだけ取り付ける
        final String url = data.getLinkUrl();
        // The action button opens the ad link but leaves the dialog and activity as they are.
        final Button appButton = (Button) findViewById(DialogLayouts.ACTION_BUTTON_ID);
        if (appButton != null) {
            appButton.setOnClickListener(new LinkClickListener(this, activity, url));
        }

    }
}
