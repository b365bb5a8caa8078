/*
 * Adapts a libAdMaker view to AdAdapter. The site, zone and parts values are set on the view in
 * the constructor, and start and stop call its d and e. It reports itself as not interstitial, so
 * AdRotator never schedules a delayed restart for it.
 */
package jp.maru.android.adynamic.adapter;

import android.app.Activity;

import jp.co.nobot.libAdMaker.libAdMaker;
import jp.maru.android.adynamic.AdAdapter;
import jp.maru.android.adynamic.AdListener;

public final class AdMakerAdapter implements AdAdapter
{
	/**
	 * Package-visible so that AdMakerListener can pass it to onAdLoaded.
	 */
	libAdMaker adView;

	public AdMakerAdapter(Activity owner, String siteId, String zoneId, String partsId)
	{
		adView = new libAdMaker(owner);
		adView.a_3 = siteId;
		adView.b = zoneId;
		adView.a(partsId);
	}

	@Override
	public final void start()
	{
    	adView.d();
	}

	@Override
	public final void stop()
	{
    	adView.e();
	}

	@Override
	public final boolean isInterstitial()
	{
		return false;
	}

	@Override
	public final void setListener(AdListener listener)
	{
		adView.a(new AdMakerListener(this, listener));
	}
}
