// Stand-in for mediba ad's listener base mediba.ad.sdk.android.ac (obfuscated SDK): a() loaded, b() failed.
package mediba.ad.sdk.android;

public abstract class ac {
  protected ac(String name) {
  }

  public abstract void a();

  public abstract void b();
}
