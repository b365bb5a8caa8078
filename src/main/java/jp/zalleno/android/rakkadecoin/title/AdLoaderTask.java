/*
 * Run on the UI thread from TitleLayer.a() while iconAd is null; creates the ad object, stores it
 * in the layer's iconAd, registers three ids with the layer, then calls a().
 */
package jp.zalleno.android.rakkadecoin.title;

import android.content.Context;

final class AdLoaderTask implements Runnable {
  final TitleLayer titleLayer;
  
  private final  Context context;
  
  AdLoaderTask(TitleLayer titleLayer, Context context) {
    this.titleLayer = titleLayer;
    this.context    = context;
  }
  
  @Override
  public final void run() {
    titleLayer.iconAd = new jp.maru.mrd.f("YOUR_ICON_AD_MEDIA_CODE", context);
    
    // The ids come back as slot indices into adMenus; 3 is left for the recommended-game item.
    titleLayer.iconAd.a(Integer.valueOf(0), titleLayer);
    titleLayer.iconAd.a(Integer.valueOf(1), titleLayer);
    titleLayer.iconAd.a(Integer.valueOf(2), titleLayer);
    
    titleLayer.iconAd.a();
  }
}
