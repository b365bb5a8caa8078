/*
 * Fixed extra jp.maru.mrd.d entry that TitleLayer places in icon slot 3 each time slot 2 is
 * placed; it gets a fixed string and the gamefeat drawable.
 */
package jp.zalleno.android.rakkadecoin.title;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import jp.zalleno.android.rakkadecoin.R;

import org.cocos2d.nodes.c;

final class RecommendedGameItem extends jp.maru.mrd.d {
  final TitleLayer titleLayer;
  
  public RecommendedGameItem(TitleLayer titleLayer) {
    this.titleLayer = titleLayer;
    
    a("おすすめゲーム");
    
    c.i();
    Resources resources = c.b().getResources();
    Bitmap bitmap = BitmapFactory.decodeResource(
        resources, R.drawable.gamefeat);
    
    a(bitmap);
  }
}
