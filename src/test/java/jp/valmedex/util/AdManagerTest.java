/*
 * Tests AdManager and its helpers against a local AdServer that serves the ad image at /7.png.
 * Each test resets the static cookie flag, starts the server, builds an Activity and sets the site
 * id. init calls AdManager.init and waits for AdLoader's status to settle. The tests check the
 * fetch query and cookies, the dialogs that show opens, which are reached by view id, the link
 * that a click opens, and the file that close removes.
 */
package jp.valmedex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.ads.plugin.Plugin;
import java.lang.reflect.Field;
import jp.maru.android.adstub.AdServer;
import jp.maru.android.adstub.MainLoop;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
  /**
   * An ad JSON with all four keys: href, src, aid and action_type. The path of src is the one
   * served in setUp.
   */
  private static final String AD = "{\"href\":\"http://d.promo-net.example/go/7\",\"src\":\"http://d.promo-net.example/7.png\","
      + "\"aid\":7,\"action_type\":\"APP\"}";
  private AdServer server;
  private Activity activity;

  @Before
  public void setUp() throws Exception {
    // the cookie setup runs once a process; each test here is a new run of the app
    Field initialized = AdManager.class.getDeclaredField("cookiesInitialized");
    // setAccessible allows the reflective write; set with a null target works because the field is
    // static.
    initialized.setAccessible(true);
    initialized.set(null, false);
    server = AdServer.start();
    server.answer("/7.png", 200, AdServer.png(300, 200, 0x2080ff));
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    AdManager.setSiteId("SITE01");
  }

  @After
  public void tearDown() {
    AdManager.close();
    server.close();
  }

  private void init() throws Exception {
    AdManager.init(activity);
    // Either end state returns as soon as it is reached; if neither is reached within 10 s, until
    // returns false and the assertion fails.
    assertTrue(MainLoop.until(() -> AdLoader.getStatus() == LoadStatus.Received || AdLoader.getStatus() == LoadStatus.Failed));
  }

  @Test
  public void initFetchesTheAdWithTheUidAndShowOpensItsLink() throws Exception {
    server.answer("/ad/json/", AD);
    init();
    // Computes the uid the same way, from Plugin and the WebView's user agent, and compares it
    // with the cookie of the first request.
    String uid = Plugin.create(activity, new WebView(activity).getSettings().getUserAgentString()).getUid();
    AdServer.Request request = server.requests("/ad/json/").get(0);
    assertTrue(request.query.startsWith("sid=SITE01&orientation=portrait&app=1"));
    assertEquals("uid=" + uid, request.cookie);
    AdManager.show(activity);
    Dialog dialog = ShadowDialog.getLatestDialog();
    // View ids differ by dialog: 1 opens the ad link, 3 cancels the ad dialog, and 2 and 4 are the
    // quit dialog's exit button and question.
    assertEquals("Download", ((TextView) dialog.findViewById(1)).getText().toString());
    dialog.findViewById(1).performClick();
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW + " http://d.promo-net.example/go/7", opened.getAction() + " " + opened.getData());
    AdManager.close();
    // After close, the __bead_data__ file in the app's file storage must be gone.
    assertFalse(activity.getFileStreamPath("__bead_data__").exists());
  }

  @Test
  public void jsonWithAMissingKeyGivesNoAd() {
    // action_type is missing, so parse returns null rather than an ad with a gap.
    assertNull(AdJsonParser.parse("{\"href\":\"http://d.promo-net.example/go/7\",\"src\":\"http://d.promo-net.example/7.png\",\"aid\":7}"));
  }

  @Test
  public void cookiesFromTheServerAreSentBack() throws Exception {
    // Every /ad/json/ answer carries this Set-Cookie header.
    server.answer("/ad/json/", 200, AD.getBytes(), "Set-Cookie: sess=NDI=; Path=/");
    init();
    init();
    // The second request must send both uid and sess; the regex accepts either order.
    assertTrue(server.requests("/ad/json/").get(1).cookie.matches("(uid=[-0-9a-f]+; sess=NDI=|sess=NDI=; uid=[-0-9a-f]+)"));
  }

  @Test
  public void withNoAdShowGivesTheQuitDialogWhoseExitFinishes() throws Exception {
    // Status 500 with an empty body makes the fetch end in Failed.
    server.answer("/ad/json/", 500, new byte[0]);
    init();
    AdManager.show(activity);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("Do you finish this application?", ((TextView) dialog.findViewById(4)).getText().toString());
    dialog.findViewById(2).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void cancelClosesTheAdDialogAndFetchesAgain() throws Exception {
    server.answer("/ad/json/", AD);
    init();
    AdManager.show(activity);
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(3).performClick();
    assertFalse(dialog.isShowing());
    // Cancelling starts another fetch, so the test waits for a second request and for Received
    // together.
    assertTrue(MainLoop.until(() -> server.requests("/ad/json/").size() == 2 && AdLoader.getStatus() == LoadStatus.Received));
  }
}
