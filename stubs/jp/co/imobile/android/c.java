// Stand-in for i-mobile's listener jp.co.imobile.android.c (obfuscated SDK): a() loaded, b() failed.
package jp.co.imobile.android;

public interface c {
  void a();

  void b();
}
