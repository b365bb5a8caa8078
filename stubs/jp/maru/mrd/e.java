// Stand-in for the icon-ad SDK's listener jp.maru.mrd.e (obfuscated SDK): a(tag, ad) an icon ad for the
// slot arrived; a(tag) and b(tag) the slot has none.
package jp.maru.mrd;

public interface e {
  void a(Object tag, d ad);

  void a(Object tag);

  void b(Object tag);
}
