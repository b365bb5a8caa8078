/*
 * Adapts the com.google.ads AdView to AdAdapter. start hands the view a new request object, and
 * stop passes it a null listener and keeps it in previousAdView. It reports itself as
 * interstitial, so a failure that does not switch entries gets a 15 s restart when none is
 * pending.
 */
package jp.maru.android.adynamic.adapter;

import android.app.Activity;

import com.google.ads.AdView;
import jp.maru.android.adynamic.AdAdapter;
import jp.maru.android.adynamic.AdListener;

public final class AdMobAdapter implements AdAdapter
{
	private AdView previousAdView;
	/**
	 * Package-visible so that AdMobListener can pass it to onAdLoaded.
	 */
	AdView adView;
	private Activity activity;

	public AdMobAdapter(Activity owner, String unitId)
	{
		if (previousAdView != null)
		{
			previousAdView.a();
			previousAdView = null;
		}

		this.activity = owner;
		this.adView = new AdView(activity, com.google.ads.f.a, unitId);
	}

	@Override
	public final void start()
	{
		adView.a(new com.google.ads.c());
	}

	@Override
	public final void stop()
	{
		adView.a((com.google.ads.b)null);
		previousAdView = adView;
	}

	@Override
	public final boolean isInterstitial()
	{
		return true;
	}

	@Override
	public final void setListener(AdListener listener)
	{
		adView.a(new AdMobListener(this, listener));
	}
}
