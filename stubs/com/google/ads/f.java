// Stand-in for Google AdMob's ad size com.google.ads.f (obfuscated SDK): the banner size constant.
package com.google.ads;

public class f {
  public static final f a = new f();
}
