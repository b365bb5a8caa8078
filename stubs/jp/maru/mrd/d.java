// Stand-in for the icon-ad SDK's jp.maru.mrd.d (obfuscated SDK): one icon ad, a title and a bitmap.
package jp.maru.mrd;

import android.graphics.Bitmap;

public class d {
  private String title;
  private Bitmap bitmap;

  public void a(String title) {
    this.title = title;
  }

  public void a(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public String a() {
    return title;
  }

  public Bitmap b() {
    return bitmap;
  }
}
