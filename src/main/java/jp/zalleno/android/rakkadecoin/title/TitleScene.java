/*
 * Scene holding one TitleLayer; reviewEnabled is passed straight through, false when coming from
 * help.
 */
package jp.zalleno.android.rakkadecoin.title;

public class TitleScene extends org.cocos2d.layers.b
{
  public TitleScene(boolean reviewEnabled) {
    a(new TitleLayer(reviewEnabled));
  }
}
