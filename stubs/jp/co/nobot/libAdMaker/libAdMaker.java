// Stand-in for AdMaker's banner jp.co.nobot.libAdMaker.libAdMaker (obfuscated SDK): a solid view that
// reports loaded, or failed when a test asked for it, to its listener b when started.
package jp.co.nobot.libAdMaker;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class libAdMaker extends View {
  private static int failing;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private b listener;
  /** Site id. */
  public String a_3;
  /** Zone id. */
  public String b;

  public libAdMaker(Activity activity) {
    super(activity);
    setBackgroundColor(0xff8040c0);
  }

  /** Test hook: the next load fails. */
  public static void failNext() {
    failing++;
  }

  /** Sets the parts id. */
  public void a(String partsId) {
  }

  /** Starts loading. */
  public void d() {
    handler.post(() -> {
      if (listener == null) return;
      if (failing > 0) { failing--; listener.b(); } else listener.a();
    });
  }

  /** Stops: no pending report is delivered. */
  public void e() {
    handler.removeCallbacksAndMessages(null);
  }

  public void a(b listener) {
    this.listener = listener;
  }
}
