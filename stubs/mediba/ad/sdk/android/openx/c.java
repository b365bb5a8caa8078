// Stand-in for mediba ad (OpenX)'s listener base mediba.ad.sdk.android.openx.c (obfuscated SDK): a() failed.
package mediba.ad.sdk.android.openx;

public class c {
  public c() {
  }

  public void a() {
  }
}
