/*
 * Turns the lines of a fetched ad reply into views on the owning AdCoreView. It runs through the
 * owner's Handler, posted by AdFetchTask, so all view changes happen on the handler's thread. Each
 * line is a "key:value" pair. An image line wins over a text line, and a text ad can get an icon
 * loaded on top of it. A parse error, a bad URL, a bad refresh number, or a result with no link or
 * no ad view is reported to the owner's listener as a failure.
 */
package jp.maru.android.maad;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.net.URL;
import java.util.StringTokenizer;

/**
 * 取得済広告データをもとに広告表示用Viewの内容を更新する
 */
final class AdContentUpdater implements Runnable {
    /**
     * Keeps arguments/owner
     * @param owner 親ビュー
     * @param tokens 取得済広告データ
     */
    AdContentUpdater(AdCoreView owner, StringTokenizer tokens) {
        this.owner = owner;
        this.tokens = tokens;
    }

    /**
     * tokensに不正データがあった場合(URLが取れなかったなど)->広告が無かったのと同じ
     * 不正なURLの場合はnew URL()で例外を起こして判定
     */
    /* (非 Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        // The old ad is cleared before parsing starts, so a reply that fails leaves the owner
        // empty rather than still showing the previous ad.
        try {
            // 既に有った広告をリセットする
            if (null != this.owner.imageAd) {
                // cancel only sets a flag, so the old download thread keeps running but no longer
                // reports back to the owner.
                this.owner.imageAd.cancel();
            }
            if (null != this.owner.iconAd) {
                this.owner.iconAd.cancel();
            }
            this.owner.removeAllViews();
            this.owner.imageAd = null;
            this.owner.textAd = null;
            this.owner.iconAd = null;
            this.owner.clickUrl = null;

            URL img = null,
                icon = null;
            String fcolor = null,
                bcolor = null,
                txt = null;
            String refreshText = null;
            while (this.tokens.hasMoreTokens()) {
                // Keys are matched on the lower-cased copy, but each value is cut from the
                // original token, so "LINK: Abc" sets clickUrl to "Abc" with its case kept; a
                // repeated key overwrites the earlier value.
                String token = this.tokens.nextToken().trim();
                String lctoken = token.toLowerCase();
                if (lctoken.startsWith("link:")) {
                    this.owner.clickUrl = token.substring(5).trim();
                } else if (lctoken.startsWith("text:")) {
                    // Both "<br>" and "//" become line breaks, so "a//b" shows as "a" and "b" on
                    // two lines.
                    txt = token.substring(5).trim()
                        .replace("<br>", "\n").replace("//", "\n");
                } else if (lctoken.startsWith("icon:")) {
                    // new URL throws MalformedURLException on a bad value; the catch below then
                    // fails the whole ad.
                    icon = new URL(token.substring(5).trim());
                } else if (lctoken.startsWith("img:")) {
                    img = new URL(token.substring(4).trim());
                } else if (lctoken.startsWith("fontcolor:")) {
                    fcolor = token.substring(10).trim();
                } else if (lctoken.startsWith("bgcolor:")) {
                    bcolor = token.substring(8).trim();
                } else if (lctoken.startsWith("backgroundcolor:")) {
                    bcolor = token.substring(16).trim();
                } else if (lctoken.startsWith("refresh:")) {
                    refreshText = token.substring(8).trim();
                }
            }
            // When an image is given, no text view is built; the ImageAdView downloads on its own,
            // and AdCoreView.onImageReady attaches it and calls onAdReady later.
            if (null != img) {
                this.owner.imageAd = new ImageAdView(this.owner.getContext(), img, this.owner);
            } else if (null != txt) {
                final String DEF_FCOLOR = "FFFFFF";
                final String DEF_BCOLOR = "000000";
                String fc = DEF_FCOLOR,
                    bc = DEF_BCOLOR;
                // A color is used only when it is exactly six hex digits without '#'; "#FF0000" or
                // "F00" falls back to white text on black.
                if (null != fcolor
                        && 6 == fcolor.length()
                        && fcolor.matches("[0-9a-fA-F]{6}")) {
                    fc = fcolor;
                }
                if (null != bcolor
                        && 6 == bcolor.length() && bcolor.matches("[0-9a-fA-F]{6}")) {
                    bc = bcolor;
                }
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wman = (WindowManager) this.owner.getContext().getSystemService(Context.WINDOW_SERVICE);
                wman.getDefaultDisplay().getMetrics(metrics);
                this.owner.textAd = new TextAdView(this.owner.getContext(), txt, "#" + fc, "#" + bc);
                // The text ad is 320x50 scaled by scaledDensity; at density 1.5 that is 480x75
                // pixels.
                this.owner.addView(this.owner.textAd,
                            new FrameLayout.LayoutParams((int) (320 * metrics.scaledDensity),
                                (int) (50 * metrics.scaledDensity)));
                // Readiness for a text ad is reported at once, before any icon loads; the icon
                // reports to textAd, not to the owner.
                this.owner.listener.onAdReady();
                if (null != icon) {
                    this.owner.iconAd = new ImageAdView(this.owner.getContext(), icon, this.owner.textAd);
                }
            }
            // 次の更新までの間隔を表す文字列が指定された場合
            if (null != refreshText) {
                int seconds = Integer.parseInt(refreshText);
                // Intervals under 12 seconds are raised to 12, so "refresh:5" gives 12 and
                // "refresh:30" stays 30; AdFetchTask reads this field when it schedules a fetch.
                if (seconds < 12) {
                    seconds = 12;
                }
                this.owner.refreshSeconds = seconds;
            }
            // どのパターンも認識できず -> 異常な状況
            if (null == this.owner.clickUrl
                    || (null == this.owner.textAd && null == this.owner.imageAd)) {
                throw new RuntimeException();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            this.owner.listener.onAdFailed();
        }
    }

    final AdCoreView owner;
    private final StringTokenizer tokens;
}
