/*
 * Forwards start and stop to a MaAdView configured with the media code. MaadListener relays the
 * view's ready and failed callbacks to the rotator. It is not interstitial, so its failures only
 * count toward switching entries.
 */
package jp.maru.android.adynamic.adapter;

import android.app.Activity;

import jp.maru.android.adynamic.AdAdapter;
import jp.maru.android.adynamic.AdListener;
import jp.maru.android.maad.MaAdView;

public final class MaadAdapter implements AdAdapter
{
	/**
	 * Package-visible so that MaadListener can pass it to onAdLoaded.
	 */
	MaAdView adView;
	private Activity activity;

	public MaadAdapter(Activity owner, String id)
	{
		this.activity = owner;
		this.adView = new MaAdView(activity);
		this.adView.setMediaCode(id);
	}

	@Override
	public final void start()
	{
		adView.start();
	}

	@Override
	public final void stop()
	{
		adView.stop();
	}

	@Override
	public final boolean isInterstitial()
	{
		return false;
	}

	@Override
	public final void setListener(AdListener listener)
	{
		adView.setListener(new MaadListener(this, listener));
	}
}
