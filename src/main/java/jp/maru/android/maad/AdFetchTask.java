/*
 * Runs on the owner's Timer thread. It requests one ad over HTTP with the media code, package name
 * and device ID, reads the whole reply as Shift_JIS text, splits it into lines, and posts an
 * AdContentUpdater to the owner's Handler. Any failure posts an AdFailureNotifier instead. In
 * every case it then clears the owner's pending-task marker and, while the owner is active,
 * schedules the next fetch refreshSeconds later.
 */
package jp.maru.android.maad;

import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.TimerTask;

/**
 * 広告を取り出す
 */
final class AdFetchTask extends TimerTask {
    /**
     * Keeps owner
     * @param owner Owner View
     */
    AdFetchTask(AdCoreView owner) {
        this.owner = owner;
    }

    /**
     * TimerTaskに設定されたmsec遅延後、広告の取得、
     * 取得後の広告の表示と更新スレッドの再設定を行う
     */
    @Override
    public final void run() {
        HttpURLConnection conn = null;
        try {
            // 広告データの取得
            String pkg = this.owner.getContext().getPackageName();
            String andid =
                Settings.Secure.getString(this.owner.getContext().getContentResolver(),
                                Settings.Secure.ANDROID_ID);
            // A missing device ID is sent as an empty value instead of the text "null" that
            // String.format would insert.
            if (null == andid) {
                andid = "";
            }
            conn = (HttpURLConnection)
                            (new URL(
                                     String.format("http://ads.example/ad/bget/?carrier=a&media_code=%s&package=%s&android_id=%s",
                                             this.owner.mediaCode, pkg, andid))
                             ).openConnection();
            // Any status other than 200 counts as a failure.
            if (200 != conn.getResponseCode()) {
                throw new RuntimeException();
            }

            // 取得結果をバッファに入れる
            int len;
            // Reads in 512-byte chunks until read returns -1, so the whole body is gathered before
            // decoding.
            byte[] buf = new byte[512];
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            InputStream input = conn.getInputStream();
            while (true) {
                len = input.read(buf);
                if (-1 == len) {
                    break;
                }
                output.write(buf, 0, len);
            }
            input.close();
            String s = new String(output.toString("Shift_JIS"));
            // A blank reply means no ad.
            if (s.trim().length() == 0) {
                throw new RuntimeException();
            }
            // Splitting on CR and LF drops empty lines, so a reply needs at least two non-empty
            // lines, for example a link and a text or image line.
            StringTokenizer tokens = new StringTokenizer(s, "\r\n");
            if (tokens.countTokens() < 2) {
                throw new RuntimeException();
            }
            // Parsing and view changes are handed to the handler's thread; this thread only
            // fetches.
            this.owner.handler.post(new AdContentUpdater(this.owner, tokens));
        } catch (Exception ex) {
            ex.printStackTrace();
            this.owner.handler.post(new AdFailureNotifier(this.owner));
        } finally {
            if (null != conn) {
                conn.disconnect();
            }
            // resume and start hold the same lock, so only one of them or this task schedules the
            // next fetch
            synchronized (this.owner) {
                // With refreshSeconds at 12, the next fetch is delayed 12000 ms.
                this.owner.refreshTask = null;
                if (this.owner.active) {
                    this.owner.scheduleRefresh(this.owner.refreshSeconds * 1000);
                }
            }
        }
    }

    /**
     * 親ビュー
     */
    final AdCoreView owner;
}
