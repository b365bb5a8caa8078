/*
 * Adapts IMAdView to AdAdapter. Each start builds a fresh request, calls its d, sets it on the
 * view and calls the view's a. It counts as interstitial, so AdRotator may schedule delayed
 * restarts of it. stop does nothing.
 */
package jp.maru.android.adynamic.adapter;

import android.app.Activity;

import com.inmobi.androidsdk.IMAdView;
import jp.maru.android.adynamic.AdAdapter;
import jp.maru.android.adynamic.AdListener;

public final class InMobiAdapter implements AdAdapter
{
	/**
	 * Package-visible so that InMobiListener can pass it to onAdLoaded.
	 */
	IMAdView adView;

	public InMobiAdapter(Activity owner, String mid)
	{
		adView = new IMAdView(owner, mid);
	}

	@Override
	public final void start()
	{
		com.inmobi.androidsdk.c request = new com.inmobi.androidsdk.c();
		request.d();
		adView.a(request);
		adView.a();
	}

	@Override
	public final void stop()
	{
		;
	}

	@Override
	public final boolean isInterstitial()
	{
		return true;
	}

	@Override
	public final void setListener(AdListener listener)
	{
		System.out.println("setListener");
		adView.a(new InMobiListener(this, listener));
	}
}
