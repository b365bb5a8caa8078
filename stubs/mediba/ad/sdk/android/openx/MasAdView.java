// Stand-in for mediba ad (OpenX)'s banner mediba.ad.sdk.android.openx.MasAdView (obfuscated SDK): a solid
// view that shows itself when started; its listener c hears only a failure, when a test asked for it.
package mediba.ad.sdk.android.openx;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MasAdView extends View {
  private static int failing;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private c listener;

  public MasAdView(Activity activity) {
    super(activity);
    setBackgroundColor(0xffe08000);
  }

  /** Test hook: the next load fails. */
  public static void failNext() {
    failing++;
  }

  /** Sets the slot id. */
  public void a(String slotId) {
  }

  /** Starts loading. */
  public void a() {
    handler.post(() -> {
      if (listener != null && failing > 0) { failing--; listener.a(); }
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
