/*
 * Sets the publish id on an AMoAdView and calls its a in the constructor. On start it calls b and
 * then reports the view as loaded straight away. stop does nothing, and failures are never
 * reported.
 */
package jp.maru.android.adynamic.adapter;

import android.app.Activity;

import jp.co.cyberagent.AMoAdView;
import jp.maru.android.adynamic.AdAdapter;
import jp.maru.android.adynamic.AdListener;

public final class AmoAdAdapter implements AdAdapter
{
	private AdListener listener;
	private AMoAdView adView;

	public AmoAdAdapter(Activity owner, String publishId)
	{
        this.adView = new AMoAdView(owner);
        this.adView.a(publishId);
        this.adView.a();
	}

	@Override
	public final void start()
	{
    	adView.b();
    	// listener is set only by setListener, so start must come after it.
    	listener.onAdLoaded(this, adView);
	}

	@Override
	public final void stop()
	{
		;
	}

	@Override
	public final boolean isInterstitial()
	{
		return false;
	}

	@Override
	public final void setListener(AdListener listener)
	{
		this.listener = listener;
	}
}
