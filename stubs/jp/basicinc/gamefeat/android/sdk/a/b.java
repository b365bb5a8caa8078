// Stand-in for GameFeat's jp.basicinc.gamefeat.android.sdk.a.b (obfuscated SDK): b(activity) opens the
// recommended-games wall; logged and counted. No wall is shown.
package jp.basicinc.gamefeat.android.sdk.a;

import android.app.Activity;
import android.util.Log;

public class b {
  /** Times the wall was opened. */
  public static int opened;

  public static void b(Activity activity) {
    Log.i("gamefeat", "open wall");
    opened++;
  }
}
