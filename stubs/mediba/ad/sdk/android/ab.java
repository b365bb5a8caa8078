// Stand-in for mediba ad's global settings mediba.ad.sdk.android.ab (obfuscated SDK): site and zone ids.
package mediba.ad.sdk.android;

public class ab {
  /** Sets the site id. */
  public static void b(String siteId) {
  }

  /** Sets the zone id. */
  public static void a(String zoneId) {
  }
}
