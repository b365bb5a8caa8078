/*
 * Runs AdManager end to end and prints each stage instead of asserting it. The local AdServer
 * serves one ad JSON and its image, init fetches them, and show opens the dialog, whose texts are
 * printed. Its view with id 1 is clicked and the intent that click starts is printed. close is
 * called last, and the run prints whether the __bead_data__ file is still there.
 */
package jp.valmedex.util;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import jp.maru.android.adstub.AdServer;
import jp.maru.android.adstub.MainLoop;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Example: AdManager in an Activity fetches its ad from the local server and shows the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class ValmedexExample {
  @Test
  public void initAndShow() throws Exception {
    try (AdServer server = AdServer.start()) {
      server.answer("/ad/json/", "{\"href\":\"http://d.promo-net.example/go/7\",\"src\":\"http://d.promo-net.example/img/7.png\","
          + "\"aid\":7,\"action_type\":\"APP\"}");
      server.answer("/img/7.png", 200, AdServer.png(300, 200, 0x2080ff));
      Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
      AdManager.setSiteId("SITE01");
      AdManager.init(activity);
      // The result is ignored; the status is printed whatever it ended as.
      MainLoop.until(() -> AdLoader.getStatus() == LoadStatus.Received || AdLoader.getStatus() == LoadStatus.Failed);
      for (AdServer.Request r : server.requests) System.out.println("request: " + r);
      System.out.println("status: " + AdLoader.getStatus());
      AdManager.show(activity);
      Dialog dialog = ShadowDialog.getLatestDialog();
      // Only the dialog's content view is walked, so the window decoration is left out of the
      // printed tree.
      System.out.println("dialog: " + MainLoop.tree(dialog.getWindow().getDecorView().findViewById(android.R.id.content)));
      dialog.findViewById(1).performClick();
      Intent opened = shadowOf(activity).getNextStartedActivity();
      System.out.println("opened: " + opened.getAction() + " " + opened.getData());
      AdManager.close();
      // Prints "ad kept" or "ad cleared" depending on whether close left the __bead_data__ file in
      // place.
      System.out.println("after close: " + (activity.getFileStreamPath("__bead_data__").exists() ? "ad kept" : "ad cleared"));
    }
  }
}
