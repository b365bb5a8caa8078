/*
 * Tests AdRotator against a local AdServer. Each test serves a configuration at /config, builds an
 * Activity, sets AdRotator.providerUrl and attaches the rotator's view. It then checks which view
 * becomes that view's first child, either by waiting with MainLoop or by advancing the paused main
 * looper by exact durations. Failures are queued with failNext on the ad view classes before
 * rotate runs. tearDown destroys the rotator before it closes the server.
 */
package jp.maru.android.adynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import java.time.Duration;
import jp.maru.android.adstub.AdServer;
import jp.maru.android.adstub.MainLoop;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdRotatorTest {
  private AdServer server;
  private AdRotator rotator;
  private ViewGroup view;

  @Before
  public void setUp() throws Exception {
    server = AdServer.start();
  }

  @After
  public void tearDown() {
    // rotator stays null when rotate throws before the constructor has run, and the guard keeps
    // tearDown from hiding that failure behind a NullPointerException.
    if (rotator != null) rotator.destroy();
    server.close();
  }

  /** Serves the configuration and attaches a rotator, which fetches it. */
  private void rotate(String config) throws Exception {
    server.answer("/config", config);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // providerUrl is static, so it must be set before the constructor runs, and its value carries
    // over to later tests.
    AdRotator.providerUrl = "http://ads.example/config";
    rotator = new AdRotator(activity);
    view = (ViewGroup) rotator.getView();
    activity.setContentView(view);
  }

  private static void idle(Duration d) {
    ShadowLooper.shadowMainLooper().idleFor(d);
  }

  private String shown() {
    // Only the first child counts; its fully qualified class name is compared, or "nothing" when
    // the view has no children.
    return view.getChildCount() == 0 ? "nothing" : view.getChildAt(0).getClass().getName();
  }

  @Test
  public void showsTheMaadEntryWithItsAdFromTheServer() throws Exception {
    server.answer("/ad/bget/", "link: http://ads.example/landing\ntext: Hello\n");
    rotate("maad 1 MEDIA01\n");
    assertTrue(MainLoop.until(() -> MainLoop.tree(view).equals(
        "ADView [MaAdView [AdCoreView [TextAdView [GradientView, TextView \"Hello\"]]]]")));
    assertTrue(server.requests("/ad/bget/").get(0).query.contains("media_code=MEDIA01"));
  }

  @Test
  public void skipsUnknownAndShortLinesAndPicksByWeight() throws Exception {
    // the only line with weight, past the first 512 bytes: the zero-weight admob is never picked
    rotate("unknown 9 " + "a".repeat(600) + "\nnend 4 keyonly\nadmob 0 UNIT\nnend 2 KEY 1234\n");
    assertTrue(MainLoop.until(() -> view.getChildCount() > 0));
    assertEquals("net.nend.android.NendAdView", shown());
    assertEquals(2, rotator.entries.size());
  }

  @Test
  public void threeFailuresMoveToTheNextEntryWrapping() throws Exception {
    // The weight-1 line is the only one with weight, so it is tried first, and all three queued
    // failures land on it.
    for (int i = 0; i < 3; i++) com.inmobi.androidsdk.IMAdView.failNext();
    rotate("mediba 0 SITE ZONE\ninmobi 1 MID\n");
    assertTrue(MainLoop.until(() -> rotator.delayedTask != null));
    // Two 15 s steps: after the first the view is still empty, and after the second it must hold
    // the view of the first line, the zero-weight one.
    idle(Duration.ofSeconds(15));
    assertEquals("nothing", shown());
    idle(Duration.ofSeconds(15));
    assertEquals("mediba.ad.sdk.android.MasAdView", shown());
  }

  @Test
  public void interstitialIsRestartedAfter15Seconds() throws Exception {
    com.google.ads.AdView.failNext();
    rotate("admob 1 UNIT\n");
    assertTrue(MainLoop.until(() -> rotator.delayedTask != null));
    // 14999 ms and then 1 ms fix the restart at exactly 15 s after the delayed task was set: not a
    // millisecond earlier, and no later.
    idle(Duration.ofMillis(14999));
    assertEquals("nothing", shown());
    idle(Duration.ofMillis(1));
    assertEquals("com.google.ads.AdView", shown());
  }
}
