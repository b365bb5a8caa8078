/*
 * Scene whose constructor supplies one HelpLayer through a().
 */
package jp.zalleno.android.rakkadecoin.help;

public final class HelpScene extends org.cocos2d.layers.b {
  public HelpScene() {
    a(new HelpLayer());
  }
}
