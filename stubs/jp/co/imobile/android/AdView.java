// Stand-in for i-mobile's banner jp.co.imobile.android.AdView (obfuscated SDK): a solid view that
// reports loaded, or failed when a test asked for it, to its listener c when started.
package jp.co.imobile.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
  private static int failing;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private c listener;

  private AdView(Activity activity) {
    super(activity);
    setBackgroundColor(0xffc00060);
  }

  /** Builds the banner for publisher id and media id. */
  public static AdView a(Activity activity, int pid, int mid) {
    return new AdView(activity);
  }

  /** Test hook: the next load fails. */
  public static void failNext() {
    failing++;
  }

  /** Starts loading. */
  public void a() {
    handler.post(() -> {
      if (listener == null) return;
      if (failing > 0) { failing--; listener.b(); } else listener.a();
    });
  }

  /** Stops: no pending report is delivered. */
  public void b() {
    handler.removeCallbacksAndMessages(null);
  }

  public void a(c listener) {
    this.listener = listener;
  }
}
