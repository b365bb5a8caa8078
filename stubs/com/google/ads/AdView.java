// Stand-in for Google AdMob's banner com.google.ads.AdView (obfuscated SDK): a solid view that
// reports loaded, or failed when a test asked for it, to its listener b once a load is started.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
  private static int failing;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private b listener;

  public AdView(Activity activity, f size, String unitId) {
    super(activity);
    setBackgroundColor(0xff4285f4);
  }

  /** Test hook: the next load fails. */
  public static void failNext() {
    failing++;
  }

  /** Destroys the view: no pending report is delivered. */
  public void a() {
    handler.removeCallbacksAndMessages(null);
  }

  /** Starts loading with the request. */
  public void a(c request) {
    handler.post(() -> {
      if (listener == null) return;
      if (failing > 0) { failing--; listener.b(); } else listener.a();
    });
  }

  public void a(b listener) {
    this.listener = listener;
  }
}
