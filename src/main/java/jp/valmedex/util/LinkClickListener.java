/*
 * Action button handler that opens the ad link with whatever app handles the URL, leaving the
 * dialog open.
 */
package jp.valmedex.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

final class LinkClickListener implements View.OnClickListener {

    final AdDialog dialog;

    private final Activity activity;

    private final String url;

    LinkClickListener(final AdDialog dialog, final Activity activity, final String url) {
        this.dialog = dialog;
        this.activity = activity;
        this.url = url;
    }

    public final void onClick(final View v) {
        // A null or empty link, or one no installed app can open, is only logged, so the click
        // does nothing visible.
        if (url != null && !"".equals(url)) {
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.i(AdManager.TAG, "error url");
            }
        } else {
            Log.i(AdManager.TAG, "url is empty");
        }
    }
}
