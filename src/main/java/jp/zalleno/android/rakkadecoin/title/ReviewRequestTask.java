/*
 * Posted to the UI thread by TitleLayer on the third counted launch; shows an AlertDialog titled
 * with app_name whose positive button goes to ReviewClickHandler.
 */
package jp.zalleno.android.rakkadecoin.title;

import android.app.Activity;
import android.app.AlertDialog;

import jp.zalleno.android.rakkadecoin.R;

import org.cocos2d.nodes.c;

final class ReviewRequestTask implements Runnable {
  final TitleLayer titleLayer;
  
  ReviewRequestTask(TitleLayer titleLayer) {
    this.titleLayer = titleLayer;
  }
  
  @Override
  public final void run() {
    c.i();
    Activity activity = c.b();
    
    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
    alert.setTitle(R.string.app_name);
    alert.setMessage("宜しければレビューを書いて" + System.getProperty("line.separator") + "頂けないでしょうか<(_ _)>");
    
    alert.setPositiveButton("レビューを書く", new ReviewClickHandler(this));
    // With a null listener this button only closes the dialog.
    alert.setNegativeButton("いいえ",         null);
    
    alert.create().show();
  }
}
