// Stand-in for InMobi's listener com.inmobi.androidsdk.b (obfuscated SDK): a() failed, b() loaded.
package com.inmobi.androidsdk;

public interface b {
  void a();

  void b();
}
