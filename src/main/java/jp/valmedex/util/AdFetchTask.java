/*
 * Background job that asks the ad server for one ad, downloads its image, and stores both in
 * app-private files for later display. Progress and outcome go into AdLoader's shared static
 * status, and a success also records the ad id and raises the request counter. The ids already
 * recorded are sent with each request, so the server can exclude ads already shown. Any failure,
 * from a missing reply to an unwritable file, yields false and leaves status at Failed.
 */
package jp.valmedex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

final class AdFetchTask extends AsyncTask {

    private Context context = null;

    private String siteId = null;

    /**
     * Pipe-joined ids of ads already shown, such as "3|7"; left empty when none have been shown,
     * in which case the aid parameter is omitted.
     */
    private String shownIds = "";

    public AdFetchTask(final Context context, final String siteId, final String shownIds) {
        this.context = context;
        this.siteId = siteId;
        this.shownIds = shownIds;
    }

    private Boolean fetchAndSave() {

        AdData data = null;

        Log.i(AdManager.TAG, "start");
        // This runs on the worker thread, so another thread can see Connecting while the request
        // is still open.
        AdLoader.status = LoadStatus.Connecting;

        final String orientationParam = AdLoader.getOrientationParam(context);
        final String adUrl = AdLoader.buildAdUrl(siteId, orientationParam, AdLoader.adCount, shownIds);
        // A null reply counts as a failed request, an empty string as no ad to serve; both end in
        // false.
        final String json = HttpUtil.fetchString(adUrl, new CookieSync());
        if (null == json) {
            Log.i(AdManager.TAG, "fail receive ad");
        } else if ("".equals(json)) {
            Log.i(AdManager.TAG, "empty ad");
        } else {
            // A reply the parser cannot turn into an ad also counts as no ad.
            data = AdJsonParser.parse(json);
            if (data == null) {
                Log.i(AdManager.TAG, "empty ad");
            }
        }
        if (data == null) {
            return false;
        }

        // An ad without a downloadable image is dropped, so nothing is stored and show falls back
        // to the quit dialog.
        final Bitmap image = HttpUtil.downloadBitmap(data.getImageUrl());
        if (image == null) {
            return false;
        }

        //データ保存
        if (data != null) {
            FileOutputStream fileStream = null;
            ObjectOutputStream objectStream = null;
            try {
                // MODE_PRIVATE replaces any earlier file, so only the latest ad is kept.
                fileStream = context.openFileOutput("__bead_data__", Context.MODE_PRIVATE);
                objectStream = new ObjectOutputStream(fileStream);
                objectStream.writeObject(data);
                objectStream.flush();
            } catch (FileNotFoundException e) {
                Log.i(AdManager.TAG, "file not found");
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                if (fileStream != null) {
                    try {
                        fileStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (objectStream != null) {
                    try {
                        objectStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //画像保存

        if (image != null) {
            FileOutputStream fileStream = null;
            try {
                fileStream = context.openFileOutput("__bead_image__", Context.MODE_PRIVATE);
                // PNG is lossless, so the quality argument of 100 has no effect; the image is
                // stored exactly as downloaded.
                image.compress(Bitmap.CompressFormat.PNG, 100, fileStream);
                // The bitmap is not needed after saving, so its pixel memory is released here.
                image.recycle();
            } catch (FileNotFoundException e) {
                Log.i(AdManager.TAG, "file not found");
                return false;
            } finally {
                if (fileStream != null) {
                    try {
                        fileStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        final int adId = data.getAdId();
        // The list can be read by load on the main thread while this runs; the copy-on-write list
        // keeps that iteration valid, and the check keeps each id only once.
        if (!AdLoader.shownAdIds.contains(adId)) {
            AdLoader.shownAdIds.add(adId);
        }
        Log.i(AdManager.TAG, "receive ad");

        return true;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        //doInBackgroundメソッドだけは裏スレッドで実行される
        return fetchAndSave();
    }

    /**
     * Runs on the main thread; files a cancelled fetch may have written are removed before status
     * is set to Failed.
     */
    @Override
    protected final void onCancelled() {
        super.onCancelled();
        Log.i(AdManager.TAG, "cancel request");
        AdLoader.clearCache(context);
        AdLoader.status = LoadStatus.Failed;
    }

    @Override
    protected final void onPostExecute(final Object obj) {
        final Boolean result = (Boolean) obj;
        super.onPostExecute(result);
        // The counter goes up only after a full success, so the count sent with the next request
        // equals the number of ads stored so far.
        if (result.booleanValue()) {
            AdLoader.status = LoadStatus.Received;
            AdLoader.adCount = (AdLoader.adCount + 1);
        } else {
            AdLoader.status = LoadStatus.Failed;
        }
    }
}
