/*
 * Runs a MaAdView end to end and prints each stage instead of asserting it. The local AdServer
 * serves an ad text with an icon, the icon PNG and a click answer. The view is started in an
 * Activity; once the icon's ImageAdView shows up in the tree, the listener state and the tree are
 * printed. The first child is then clicked, and the requests the server saw and the intent the
 * click started are printed before the view is stopped.
 */
package jp.maru.android.maad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import jp.maru.android.adstub.AdServer;
import jp.maru.android.adstub.MainLoop;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Example: a MaAdView in an Activity shows a text ad with its icon from the local server, then is clicked. */
@RunWith(RobolectricTestRunner.class)
public class MaadExample {
  @Test
  public void showAndClick() throws Exception {
    try (AdServer server = AdServer.start()) {
      server.answer("/ad/bget/", "link: http://ads.example/landing\ntext: Falling coins<br>try it now\n"
          + "icon: http://ads.example/img/icon.png\nfontcolor: FFFF00\nbgcolor: 003366\nrefresh: 30\n");
      server.answer("/img/icon.png", 200, AdServer.png(38, 38, 0xff8800));
      server.answer("/ad/click/", "ok");
      Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
      MaAdView ad = new MaAdView(activity);
      // A one-element array lets the anonymous listener change the state that the test reads
      // later.
      String[] state = {"waiting"};
      ad.setListener(new AdListener() {
        public void onAdReady() { state[0] = "ready"; }
        public void onAdFailed() { state[0] = "failed"; }
      });
      ad.setMediaCode("MEDIA01");
      activity.setContentView(ad);
      ad.start();
      // The result is ignored, so the tree is printed even if the icon never appears.
      MainLoop.until(() -> MainLoop.tree(ad).contains("ImageAdView"));
      System.out.println("listener: " + state[0]);
      System.out.println("shown: " + MainLoop.tree(ad));
      ad.getChildAt(0).performClick();
      // This waits for the click to start an activity, and only then are the requests printed, so
      // the click request is among them.
      MainLoop.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
      for (AdServer.Request r : server.requests) System.out.println("request: " + r);
      Intent opened = shadowOf(activity).getNextStartedActivity();
      System.out.println("opened: " + opened.getAction() + " " + opened.getData());
      ad.stop();
    }
  }
}
