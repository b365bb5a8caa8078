// Stand-in for Adlantis's manager jp.Adlantis.Android.d (obfuscated SDK): the shared instance and its setup call.
package jp.Adlantis.Android;

public class d {
  private static final d instance = new d();

  public static d a() {
    return instance;
  }

  public void c() {
  }
}
