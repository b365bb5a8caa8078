/*
 * Public entry point used by the host app: set the site id and orientation, call init to prepare
 * cookies and start a background load, call show to open the dialog, and call close to clean up.
 * show reads the ad stored by the last successful fetch and shows it, or only the quit prompt when
 * no complete ad is stored. State is kept in static fields, so there is one configuration and one
 * open dialog per process. init must run before close, since close stops the cookie sync manager
 * that init creates.
 */
package jp.valmedex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.ads.plugin.Plugin;

public final class AdManager {
    static final String TAG = AdManager.class.getSimpleName();

    // ダイレクトで存在を知られたとしても、privateにしておく
    @SuppressWarnings("unused")
    private AdManager() {
    }

    private static Dialog dialog = null;

    private static Context context = null;

    private static String siteId = "";

    //指定がない場合は自動で回転に対応する
    private static Orientation orientation = Orientation.Auto;

    /**
     * Cookie setup runs once per process; later init calls only start a new load.
     */
    private static boolean cookiesInitialized = false;

    private static View.OnClickListener customClickListener = null;

    static Orientation getOrientation() {
        return orientation;
    }

    public static void show(final Activity activity) {

        // Any missing or unreadable data or image leads to the quit dialog rather than an error.
        final AdData data = (AdData) FileStorage.readObject(activity, "__bead_data__");
        final boolean hasError;

        Bitmap image = null;
        if (data == null) {
            hasError = true;
        } else {
            image = FileStorage.readBitmap(activity, "__bead_image__");
            hasError = (image == null);
        }

        final AdDialog dlg = new AdDialog(activity);

        if (hasError) {
            dlg.showQuitDialog(activity);
        } else {
            dlg.showAdDialog(activity, data, image);
        }

        // Kept so close can dismiss it.
        dialog = dlg;
        dlg.show();

    }

    public static void init(final Context context) {
        AdManager.context = context;

        // Cookie setup needs a user agent, read from a freshly created WebView, which HttpUtil
        // also uses for its requests.
        if (!cookiesInitialized) {
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().startSync();

            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().removeExpiredCookie();
            final CookieManager manager = CookieManager.getInstance();
            final WebView webView = new WebView(context);
            final String userAgent = webView.getSettings().getUserAgentString();
            // The id from the plugin is stored as a uid cookie for the ad domain, which CookieSync
            // later copies into each request.
            final String uidString = Plugin.create(context, userAgent).getUid();
            HttpUtil.setUserAgent(userAgent);
            manager.setCookie(".promo-net.example", "uid=" + uidString);

            CookieSyncManager.getInstance().sync();
            cookiesInitialized = true;
        }

        // Every init call clears the cached ad and starts a new fetch, including those made by the
        // dialog's cancel button.
        AdLoader.load(context, siteId);
    }

    public static void setSiteId(final String siteId) {
        AdManager.siteId = siteId;
    }

    public static void setOrientation(final Orientation orientation) {
        AdManager.orientation = orientation;
    }

    static View.OnClickListener getCustomClickListener() {
        return customClickListener;
    }

    /**
     * Clears the cache only if init ran since the last close; the dialog is dismissed and cookie
     * syncing stopped.
     */
    public static void close() {
        if (context != null) {
            AdLoader.clearCache(context);
            context = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        CookieSyncManager.getInstance().stopSync();
        Log.i(TAG, "end");
    }
}
