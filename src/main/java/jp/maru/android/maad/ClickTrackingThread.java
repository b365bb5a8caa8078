/*
 * On a click, reports the click to the ad server with the media code, package name, device ID and
 * URL-encoded link, then opens the link with an ACTION_VIEW intent. Both steps run in order on a
 * background thread, so the network call does not block the UI. If the report throws or returns
 * anything but 200, the link is not opened.
 */
package jp.maru.android.maad;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 広告クリック時に広告効果測定のため別スレッドで呼び出されるThread
 */
final class ClickTrackingThread extends Thread {
    /**
     * Constructs with keeping owner
     * @param owner 親ビュー
     * @param name Thread name
     */
    ClickTrackingThread(AdCoreView owner, String name) {
        super(name);
        this.owner = owner;
    }

    /**
     * クリックを記録してからリンク先をACTION_VIEWで開く
     */
    @Override
    public final void run() {
        try {
            // クリックのログ取得のためHTTP GETする
            String pkg = this.owner.getContext().getPackageName();
            String andid =
                Settings.Secure.getString(this.owner.getContext().getContentResolver(),
                                Settings.Secure.ANDROID_ID);
            if (null == andid) {
                andid = "";
            }
            // The link is encoded as UTF-8 so it can travel as one query parameter.
            HttpURLConnection conn = (HttpURLConnection)
                (new URL(
                         String.format("http://ads.example/ad/click/?carrier=a&media_code=%s&package=%s&android_id=%s&url=%s",
                             this.owner.mediaCode, pkg, andid, URLEncoder.encode(this.owner.clickUrl, "UTF-8")))
                 ).openConnection();
            // Only the status code is read; the response body is ignored.
            int status = conn.getResponseCode();
            conn.disconnect();
            if (200 != status) {
                throw new RuntimeException();
            }

            // 本来の飛び先へ
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(this.owner.clickUrl));
            this.owner.getContext().startActivity(it);
        } catch (Exception ex) {
            // 計測に失敗した場合は遷移しない
        }
    }

    /**
     * 親ビュー
     */
    final AdCoreView owner;
}
