/*
 * Runs AdManager.show with the c.b() activity; TitleLayer posts it on the UI thread for the back
 * key.
 */
package jp.zalleno.android.rakkadecoin.title;

import org.cocos2d.nodes.c;

final class ShowOffersTask implements Runnable {
  final TitleLayer titleLayer;
  
  ShowOffersTask(TitleLayer titleLayer) {
    this.titleLayer = titleLayer;
  }
  
  @Override
  public final void run() {
    c.i();
    jp.valmedex.util.AdManager.show(c.b());
  }
}
