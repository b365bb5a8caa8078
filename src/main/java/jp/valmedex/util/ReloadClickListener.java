/*
 * Cancel button handler that may start a new ad load and then always closes the dialog.
 */
package jp.valmedex.util;

import android.content.Context;
import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

    final AdDialog dialog;

    private final Context context;

    private final boolean allowNetwork;

    ReloadClickListener(final AdDialog dialog, final Context context, final boolean allowNetwork) {
        this.dialog = dialog;
        this.context = context;
        this.allowNetwork = allowNetwork;
    }

    public final void onClick(final View v) {
        // With network allowed it always reloads; otherwise it reloads only when no fetch is
        // running or stored, so a fetch in progress is not restarted.
        if (allowNetwork || AdLoader.getStatus() == LoadStatus.Waiting || AdLoader.getStatus() == LoadStatus.Failed) {
            AdManager.init(context);
        }
        dialog.dismiss();
    }
}
