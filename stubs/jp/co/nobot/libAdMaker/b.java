// Stand-in for AdMaker's listener jp.co.nobot.libAdMaker.b (obfuscated SDK): a() loaded, b() failed.
package jp.co.nobot.libAdMaker;

public interface b {
  void a();

  void b();
}
