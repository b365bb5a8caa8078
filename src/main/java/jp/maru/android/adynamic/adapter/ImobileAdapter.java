/*
 * Wraps the AdView returned by AdView.a in a full-width LinearLayout that is 50 scaled pixels
 * high. start reports the container as loaded before calling the view's a. ImobileListener also
 * passes the container to onAdLoaded from its own callback, so the rotator can receive it more
 * than once. stop calls the view's b.
 */
package jp.maru.android.adynamic.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import jp.co.imobile.android.AdView;
import jp.maru.android.adynamic.AdAdapter;
import jp.maru.android.adynamic.AdListener;

public final class ImobileAdapter implements AdAdapter
{
	private AdView adView;
	/**
	 * Package-visible so that ImobileListener can pass it to onAdLoaded.
	 */
	LinearLayout container;
	private AdListener listener;

	public ImobileAdapter(Activity activity, String pid, String mid)
	{
		// pid and mid must be decimal integers. Otherwise Integer.parseInt throws
		// NumberFormatException, which propagates out of loadCurrentAd.
		this.adView = AdView.a(activity, Integer.parseInt(pid), Integer.parseInt(mid));

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		container = new LinearLayout(activity);
		container.addView(this.adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(50 * dm.scaledDensity), 1));
	}

	@Override
	public final void start()
	{
		listener.onAdLoaded(this, container);
		adView.a();
	}

	@Override
	public final boolean isInterstitial()
	{
		return false;
	}

	@Override
	public final void stop()
	{
		this.adView.b();
	}
	
	@Override
	public final void setListener(AdListener listener)
	{
		this.listener = listener;
		this.adView.a(new ImobileListener(this, listener));
	}
}
