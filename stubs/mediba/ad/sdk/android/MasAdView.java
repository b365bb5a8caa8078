// Stand-in for mediba ad's banner mediba.ad.sdk.android.MasAdView (obfuscated SDK): a solid view that
// reports loaded, or failed when a test asked for it, to its listener ac when started.
package mediba.ad.sdk.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MasAdView extends View {
  private static int failing;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private ac listener;

  public MasAdView(Activity activity) {
    super(activity);
    setBackgroundColor(0xffe05000);
  }

  /** Test hook: the next load fails. */
  public static void failNext() {
    failing++;
  }

  /** Starts loading. */
  public void g() {
    handler.post(() -> {
      if (listener == null) return;
      if (failing > 0) { failing--; listener.b(); } else listener.a();
    });
  }

  /** Stops: no pending report is delivered. */
  public void h() {
    handler.removeCallbacksAndMessages(null);
  }

  public void a(ac listener) {
    this.listener = listener;
  }
}
