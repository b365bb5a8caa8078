// Stand-in for nend's banner net.nend.android.NendAdView: a solid view (nend loads by itself and
// the adapter uses no listener).
package net.nend.android;

import android.content.Context;
import android.view.View;

public class NendAdView extends View {
  public NendAdView(Context context, int spotId, String apiKey) {
    super(context);
    setBackgroundColor(0xff00a040);
  }
}
