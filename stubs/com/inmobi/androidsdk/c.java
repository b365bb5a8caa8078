// Stand-in for InMobi's ad request com.inmobi.androidsdk.c (obfuscated SDK).
package com.inmobi.androidsdk;

public class c {
  /** Sets the request up. */
  public void d() {
  }
}
