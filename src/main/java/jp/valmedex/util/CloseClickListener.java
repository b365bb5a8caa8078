/*
 * Exit button action: closes the dialog first, then finishes the activity, so the dialog window
 * does not outlive it.
 */
package jp.valmedex.util;

import android.app.Activity;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final AdDialog dialog;

    private final Activity activity;

    CloseClickListener(final AdDialog dialog, final Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    public final void onClick(final View v) {
        dialog.dismiss();
        activity.finish();
    }
}
