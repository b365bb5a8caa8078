// Stand-in for Adlantis's banner jp.Adlantis.Android.AdlantisView (obfuscated SDK): a solid view (the
// adapter uses no listener).
package jp.Adlantis.Android;

import android.app.Activity;
import android.view.View;

public class AdlantisView extends View {
  public AdlantisView(Activity activity) {
    super(activity);
    setBackgroundColor(0xff60c020);
  }

  /** Sets the publisher id. */
  public void a(String publisherId) {
  }
}
