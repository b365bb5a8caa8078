package jp.maru.android.adynamic.adapter;

import jp.maru.android.adynamic.AdListener;

/**
 * Maps a() to onAdLoaded with adapter.adView and b() to onAdFailed.
 */
final class AdMobListener implements com.google.ads.b
{
	final AdMobAdapter adapter;
	private final AdListener listener;

	/**
	 * Constructor for the class.
	 * @param adapter Parent object, via which the current ad is shown.
	 * @param listener Callback interface for notifying loaded and erroneous ads.
	 */
	AdMobListener(AdMobAdapter adapter, AdListener listener)
	{
		this.adapter = adapter;
		this.listener = listener;
	}

	/* (非 Javadoc)
	 * @see com.google.ads.b#a()
	 */
	@Override
	public final void a()
	{
		listener.onAdLoaded(adapter, adapter.adView);
	}

	/* (非 Javadoc)
	 * @see com.google.ads.b#b()
	 */
	@Override
	public final void b()
	{
		listener.onAdFailed(adapter);
	}
}
