// Stand-in for Google AdMob's ad request com.google.ads.c (obfuscated SDK).
package com.google.ads;

public class c {
}
