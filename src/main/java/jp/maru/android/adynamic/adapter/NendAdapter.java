/*
 * Creates a NendAdView and, on start, hands it to the listener at once as loaded. stop does
 * nothing, and no failure is reported. pass is the first parameter here, but it is the last
 * argument of the view's constructor.
 */
package jp.maru.android.adynamic.adapter;

import android.app.Activity;

import net.nend.android.NendAdView;
import jp.maru.android.adynamic.AdAdapter;
import jp.maru.android.adynamic.AdListener;

public final class NendAdapter implements AdAdapter
{
	private NendAdView adView;
	AdListener listener;

	public NendAdapter(Activity owner, String pass, String sid)
	{
		// sid must be a decimal integer, or Integer.parseInt throws NumberFormatException.
		this.adView = new NendAdView(owner, Integer.parseInt(sid), pass);
	}

	@Override
	public final void start()
	{
		this.listener.onAdLoaded(this, this.adView);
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
