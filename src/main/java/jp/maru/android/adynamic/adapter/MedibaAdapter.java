/*
 * Passes the site and zone to ab.b and ab.a before creating a MasAdView. start and stop call the
 * view's g and h, and MedibaListener relays load and failure to the rotator. It is not
 * interstitial.
 */
package jp.maru.android.adynamic.adapter;

import android.app.Activity;

import mediba.ad.sdk.android.MasAdView;
import mediba.ad.sdk.android.ab;
import jp.maru.android.adynamic.AdAdapter;
import jp.maru.android.adynamic.AdListener;

public final class MedibaAdapter implements AdAdapter
{
	/**
	 * Package-visible so that MedibaListener can pass it to onAdLoaded.
	 */
	MasAdView adView;

	public MedibaAdapter(Activity owner, String site, String zone)
	{
		ab.b(site);
		ab.a(zone);
		adView = new MasAdView(owner);
	}

	@Override
	public final void start()
	{
		adView.g();
	}

	@Override
	public final void stop()
	{
		adView.h();
	}

	@Override
	public final boolean isInterstitial()
	{
		return false;
	}

	@Override
	public final void setListener(AdListener listener)
	{
		adView.a(new MedibaListener(this, "mediba", listener));
	}
}
