/*
 * Shared state and entry point for loading ads: a status, a request counter and the ids of ads
 * already stored, all held in static fields. load clears any cached ad, joins the recorded ids
 * with pipes, and starts a fetch task that updates these fields as it runs. The URL builder and
 * orientation helper supply that task's request parameters, and clearCache is also used by the
 * manager on close and by the task when cancelled.
 */
package jp.valmedex.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.RejectedExecutionException;

final class AdLoader {

    /**
     * Written by the fetch task and read by the reload button to decide whether a new load may
     * start.
     */
    static LoadStatus status = LoadStatus.Waiting;

    static int adCount = 0;

    /**
     * Holds Integer ad ids; written by the worker thread and read by load on the main thread.
     */
    static List shownAdIds = new CopyOnWriteArrayList();

    /**
     * Auto is resolved from the current configuration; every other configuration value, not only
     * portrait, yields "portrait".
     */
    public static String getOrientationParam(final Context context) {
        Orientation orientation = AdManager.getOrientation();
        if (Orientation.Auto == orientation) {
            final Configuration config = context.getResources().getConfiguration();
            if (Configuration.ORIENTATION_LANDSCAPE == config.orientation) {
                orientation = Orientation.Landscape;
            } else {
                orientation = Orientation.Portrait;
            }
        }
        return (Orientation.Landscape == orientation) ? "landscape" : "portrait";
    }

    /**
     * Returns an empty string when siteId is null or empty. Otherwise, for site "s1", orientation
     * "portrait", seq 2 and ids "3|7", the query carries sid=s1, orientation=portrait, app=1,
     * count=2 and aid=3|7 (encoded) in that order.
     */
    public static String buildAdUrl(final String siteId, final String orientation, final int seq, final String aidParam) {
        String url = "";
        if (siteId != null && !"".equals(siteId)) {
            final Uri.Builder builder = new Uri.Builder();
            builder.scheme("http");
            builder.authority("d.promo-net.example");
            builder.path("/ad/json/");
            builder.appendQueryParameter("sid", siteId);
            if (orientation != null && !"".equals(orientation)) {
                builder.appendQueryParameter("orientation", orientation);
            }
            builder.appendQueryParameter("app", Integer.toString(1));
            builder.appendQueryParameter("count", Integer.toString(seq));
            // aidParam must not be null here; only the empty string means no ids to send.
            if (!"".equals(aidParam)) {
                builder.appendQueryParameter("aid", aidParam);
            }
            url = builder.build().toString();
        }
        return url;
    }

    public static LoadStatus getStatus() {
        return status;
    }

    public static void clearCache(final Context context) {
        //全ファイルを消す
        context.deleteFile("__bead_data__");
        context.deleteFile("__bead_image__");
        // Resetting to Waiting lets the reload button start another load.
        status = LoadStatus.Waiting;
    }

    public static void load(final Context context, final String siteId) {

        status = LoadStatus.Waiting;

        // The previous ad is deleted before the new request, so show falls back to the quit dialog
        // until this fetch succeeds.
        clearCache(context);

        //通信実行時にエラーになる場合もある
        //通知だけする（アプリに影響ないように）
        try {
            final StringBuilder builder = new StringBuilder();
            boolean first = true;
            // With ids [3, 7] the loop appends "3", then "|" and "7", giving "3|7"; with no ids
            // the result is empty.
            for (final Iterator iterator = shownAdIds.iterator(); iterator.hasNext(); ) {
                final Integer id = (Integer) iterator.next();
                if (!first) {
                    builder.append("|");    //区切りはパイプ
                }
                builder.append(id);
                first = false;
            }
            final String aidParam = builder.toString();
            new AdFetchTask(context, siteId, aidParam).execute();
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
            status = LoadStatus.Failed;
        }

    }
}
