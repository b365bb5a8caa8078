/*
 * Adapts the openx MasAdView. The slot id is set in the constructor, and start and stop call the
 * view's a and b. Its MedibaOpenxListener only forwards failures, so this adapter never calls
 * onAdLoaded.
 */
package jp.maru.android.adynamic.adapter;

import android.app.Activity;

import mediba.ad.sdk.android.openx.MasAdView;
import jp.maru.android.adynamic.AdAdapter;
import jp.maru.android.adynamic.AdListener;

public final class MedibaOpenxAdapter implements AdAdapter
{
	private MasAdView adView;

	public MedibaOpenxAdapter(Activity owner, String slotId)
	{
		this.adView = new MasAdView(owner);
		this.adView.a(slotId);
	}

	@Override
	public final void start()
	{
		adView.a();
	}

	@Override
	public final void stop()
	{
		adView.b();
	}

	@Override
	public final boolean isInterstitial()
	{
		return false;
	}

	@Override
	public final void setListener(AdListener listener)
	{
		adView.a(new MedibaOpenxListener(this, listener));
	}
}
