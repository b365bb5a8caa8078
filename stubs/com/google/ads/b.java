// Stand-in for Google AdMob's ad listener com.google.ads.b (obfuscated SDK): a() loaded, b() failed.
package com.google.ads;

public interface b {
  void a();

  void b();
}
