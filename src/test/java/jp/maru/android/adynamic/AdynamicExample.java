/*
 * Runs AdRotator end to end against a local AdServer and prints what happened instead of asserting
 * it. The output covers the requests the server saw, the entry picked with the count of usable
 * entries, and the final view tree. The configuration holds an unknown line, a zero-weight line
 * and a weight-3 line, and the ad text the last line's view shows is served at /ad/bget/.
 */
package jp.maru.android.adynamic;

import android.app.Activity;
import android.view.ViewGroup;
import jp.maru.android.adstub.AdServer;
import jp.maru.android.adstub.MainLoop;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Example: an AdRotator in an Activity, its configuration and the maad ad from the local server. */
@RunWith(RobolectricTestRunner.class)
public class AdynamicExample {
  @Test
  public void rotate() throws Exception {
    try (AdServer server = AdServer.start()) {
      server.answer("/adynamic/config.txt", "unknown 5 x\nnend 0 apikey 1234\nmaad 3 MEDIA01\n");
      server.answer("/ad/bget/", "link: http://ads.example/landing\ntext: Hello from maad\nfontcolor: FFFF00\n");
      Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
      AdRotator.providerUrl = "http://ads.example/adynamic/config.txt";
      AdRotator rotator = new AdRotator(activity);
      activity.setContentView(rotator.getView());
      ViewGroup view = (ViewGroup) rotator.getView();
      // The result is ignored: if no TextView appears within 10 s, the run still prints what it
      // has.
      MainLoop.until(() -> MainLoop.tree(view).contains("TextView"));
      for (AdServer.Request r : server.requests) System.out.println("request: " + r);
      System.out.println("picked: " + rotator.currentEntry.getName() + " of " + rotator.entries.size() + " usable entries");
      System.out.println("shown: " + MainLoop.tree(view));
      // Destroyed inside the try block, so this happens before the server is closed.
      rotator.destroy();
    }
  }
}
