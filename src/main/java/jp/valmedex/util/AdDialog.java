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
        setCancelable(false);
    }

    private void bindWebButton(final Context context, final boolean allowNetwork) {

        final Button reloadButton = (Button) findViewById(3);
        if (reloadButton != null) {
            final ReloadClickListener listener = new ReloadClickListener(this, context, allowNetwork);
            reloadButton.setOnClickListener(listener);
        }
    }

    private void bindExitButton(final Activity activity) {

        final Button exitButton = (Button) findViewById(2);
        if (exitButton != null) {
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
        final View view = DialogLayouts.createQuitLayout(activity);
        setContentView(view);
        bindExitButton(activity);
        bindWebButton(activity, false);
    }

    public final void showAdDialog(final Activity activity, final AdData data, final Bitmap image) {

        final boolean isApp = "APP".equals(data.getType());
        final View view = DialogLayouts.createAdLayout(activity, image, isApp);
        setContentView(view);
        bindExitButton(activity);
        bindWebButton(activity, true);

        //イベントリスナだけ取り付ける
        final String url = data.getLinkUrl();
        final Button appButton = (Button) findViewById(1);
        if (appButton != null) {
            final LinkClickListener listener = new LinkClickListener(this, activity, url);
            appButton.setOnClickListener(listener);
        }

    }
}
