/*
 * Wraps an AdlantisView in a LinearLayout and hands that container to the listener as soon as
 * start is called, without waiting for a load callback. stop does nothing, and failures are never
 * reported.
 */
package jp.maru.android.adynamic.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import jp.Adlantis.Android.AdlantisView;
import jp.maru.android.adynamic.AdAdapter;
import jp.maru.android.adynamic.AdListener;

public final class AdlantisAdapter implements AdAdapter
{
	private AdlantisView adView;
	private LinearLayout container;
	private AdListener listener;

	public AdlantisAdapter(Activity owner, String publisherId)
	{
		jp.Adlantis.Android.d.a().c();
		this.adView = new AdlantisView(owner);
		this.adView.a(publisherId);

		DisplayMetrics dm = new DisplayMetrics();
		owner.getWindowManager().getDefaultDisplay().getMetrics(dm);
		container = new LinearLayout(owner);
		// The view spans the full width and is 50 scaled pixels high. Example: with scaledDensity
		// 1.5 the height is (int)75.0 = 75 px, and the weight of 1 gives it any spare space.
		container.addView(this.adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(50 * dm.scaledDensity), 1));
	}

	@Override
	public final void start()
	{
		// setListener must run first; loadCurrentAd calls it before start.
		listener.onAdLoaded(this, container);
	}

	@Override
	public final boolean isInterstitial()
	{
		return false;
	}

	@Override
	public final void stop()
	{
		;
	}

	@Override
	public final void setListener(AdListener listener)
	{
		this.listener = listener;
	}
}
