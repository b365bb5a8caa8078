// Stand-in for AMoAd's banner jp.co.cyberagent.AMoAdView (obfuscated SDK): a solid view (the adapter
// uses no listener).
package jp.co.cyberagent;

import android.app.Activity;
import android.view.View;

public class AMoAdView extends View {
  public AMoAdView(Activity activity) {
    super(activity);
    setBackgroundColor(0xff20a0e0);
  }

  /** Sets the publish id. */
  public void a(String publishId) {
  }

  /** Sets the view up. */
  public void a() {
  }

  /** Starts loading. */
  public void b() {
  }
}
