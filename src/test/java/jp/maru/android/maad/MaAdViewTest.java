/*
 * Tests MaAdView against a local AdServer. load serves an ad text at /ad/bget/, replaces any
 * earlier MaAdView with a new one in the Activity, starts it and waits until its listener has been
 * called. heard records every listener call in order, so a test can check a sequence such as
 * "ready failed ". Tests then look inside the AdCoreView child and its TextAdView to check text,
 * colours, the icon, image scaling, the refresh time and the click request.
 */
package jp.maru.android.maad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import jp.maru.android.adstub.AdServer;
import jp.maru.android.adstub.MainLoop;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaAdViewTest {
  private AdServer server;
  private Activity activity;
  private MaAdView ad;
  /**
   * load resets this to empty and then waits until it is not empty, which means at least one
   * listener call has arrived.
   */
  private String heard = "";

  @Before
  public void setUp() throws Exception {
    server = AdServer.start();
    activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  @After
  public void tearDown() {
    if (ad != null) ad.stop();
    server.close();
  }

  /** Starts a MaAdView on the ad text and waits for its listener to hear the outcome. */
  private AdCoreView load(String adText) throws Exception {
    server.answer("/ad/bget/", adText);
    // Stops the view left by an earlier load in the same test; tearDown stops only the last one.
    if (ad != null) ad.stop();
    ad = new MaAdView(activity);
    heard = "";
    ad.setListener(new AdListener() {
      public void onAdReady() { heard += "ready "; }
      public void onAdFailed() { heard += "failed "; }
    });
    ad.setMediaCode("MEDIA01");
    activity.setContentView(ad);
    ad.start();
    assertTrue(MainLoop.until(() -> !heard.isEmpty()));
    // Assumes child 0 is an AdCoreView; the cast throws if the view holds anything else.
    return (AdCoreView) ad.getChildAt(0);
  }

  private static TextView text(AdCoreView core) {
    // Child 1 of the TextAdView is the TextView, in the layout that AdRotatorTest's tree string
    // also shows: GradientView, then TextView, with an ImageAdView added as child 2 when there is
    // an icon.
    return (TextView) ((TextAdView) core.getChildAt(0)).getChildAt(1);
  }

  @Test
  public void showsTextAdWithColoursAndIcon() throws Exception {
    server.answer("/icon.png", 200, AdServer.png(38, 38, 0x00ff00));
    AdCoreView core = load("link: http://ads.example/landing\ntext: Hello<br>World\nicon: http://ads.example/icon.png\n"
        + "fontcolor: FF0000\nbgcolor: 0000FF\n");
    assertEquals("ready ", heard);
    // The <br> in the ad text is shown as a newline.
    assertEquals("Hello\nWorld", text(core).getText().toString());
    // FF0000 is read as an RGB value and shown fully opaque, as 0xffff0000.
    assertEquals(0xffff0000, text(core).getCurrentTextColor());
    // The icon may arrive after the ready call, so the test waits until child 2 is an ImageAdView.
    assertTrue(MainLoop.until(() -> ((TextAdView) core.getChildAt(0)).getChildAt(2) instanceof ImageAdView));
  }

  @Test
  public void badAdTextFails() throws Exception {
    // An icon value that is not a URL produces only a failed call, with no ready call first.
    load("link: http://ads.example/landing\ntext: Hello\nicon: not a url\n");
    assertEquals("failed ", heard);
    // without a link the text ad is shown, then reported failed
    load("text: Hello\nrefresh: 20\n");
    assertEquals("ready failed ", heard);
  }

  @Test
  public void badColoursFallBackAndRefreshIsAtLeast12Seconds() throws Exception {
    AdCoreView core = load("link: http://ads.example/landing\ntext: Hello\nfontcolor: red\nrefresh: 5\n");
    // "red" is not hex, so the text colour stays opaque white, 0xffffffff.
    assertEquals(0xffffffff, text(core).getCurrentTextColor());
    // A refresh of 5 is raised to the floor of 12 seconds.
    assertEquals(12, core.refreshSeconds);
  }

  @Test
  public void imageAdIsScaledTo320x50() throws Exception {
    server.answer("/banner.png", 200, AdServer.png(640, 100, 0x0000ff));
    AdCoreView core = load("link: http://ads.example/landing\nimg: http://ads.example/banner.png\n");
    assertEquals("ready ", heard);
    float density = activity.getResources().getDisplayMetrics().scaledDensity;
    BitmapDrawable image = (BitmapDrawable) ((ImageView) core.getChildAt(0)).getDrawable();
    // The 640x100 image is scaled to 320x50 times scaledDensity and truncated: at density 1.0 that
    // is 320x50, and at 2.0 it is 640x100.
    assertEquals((int) (320 * density), image.getBitmap().getWidth());
    assertEquals((int) (50 * density), image.getBitmap().getHeight());
    // one already 320x50 at this density is shown as it came
    server.answer("/banner.png", 200, AdServer.png((int) (320 / density), (int) (50 / density), 0x0000ff));
    core = load("link: http://ads.example/landing\nimg: http://ads.example/banner.png\n");
    assertFalse(((BitmapDrawable) ((ImageView) core.getChildAt(0)).getDrawable()).getBitmap().isRecycled());
  }

  @Test
  public void clickIsTrackedThenOpensTheLink() throws Exception {
    server.answer("/ad/click/", "ok");
    // The click goes to the AdCoreView that load returns.
    load("link: http://ads.example/landing?from=ad&id=2\ntext: Hello\n").performClick();
    assertTrue(MainLoop.until(() -> shadowOf(activity).peekNextStartedActivity() != null));
    // The landing URL is form-encoded as the last query parameter: ':' becomes %3A, '/' %2F, '?'
    // %3F, '=' %3D and '&' %26.
    assertTrue(server.requests("/ad/click/").get(0).query.endsWith("&url=http%3A%2F%2Fads.example%2Flanding%3Ffrom%3Dad%26id%3D2"));
    Intent opened = shadowOf(activity).getNextStartedActivity();
    // The action and the data are joined so that one assertion checks both the VIEW action and the
    // unencoded landing URL.
    assertEquals(Intent.ACTION_VIEW + " http://ads.example/landing?from=ad&id=2", opened.getAction() + " " + opened.getData());
  }
}
