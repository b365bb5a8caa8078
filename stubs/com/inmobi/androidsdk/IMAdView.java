// Stand-in for InMobi's banner com.inmobi.androidsdk.IMAdView (obfuscated SDK): a solid view that
// reports loaded (b), or failed (a) when a test asked for it, to its listener when a load starts.
package com.inmobi.androidsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class IMAdView extends View {
  private static int failing;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private b listener;

  public IMAdView(Activity activity, String appId) {
    super(activity);
    setBackgroundColor(0xffe0c000);
  }

  /** Test hook: the next load fails. */
  public static void failNext() {
    failing++;
  }

  /** Sets the request. */
  public void a(c request) {
  }

  /** Starts loading. */
  public void a() {
    handler.post(() -> {
      if (listener == null) return;
      if (failing > 0) { failing--; listener.a(); } else listener.b();
    });
  }

  public void a(b listener) {
    this.listener = listener;
  }
}
