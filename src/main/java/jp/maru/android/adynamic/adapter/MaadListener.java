package jp.maru.android.adynamic.adapter;

import jp.maru.android.adynamic.AdListener;

/**
 * Maps onAdReady() to onAdLoaded with adapter.adView and onAdFailed() to onAdFailed.
 */
final class MaadListener implements jp.maru.android.maad.AdListener
{
	final MaadAdapter adapter;
	private final AdListener listener;

	/**
	 * Constructor for the class.
	 * @param adapter Parent object, via which the current ad is shown.
	 * @param listener Callback interface for notifying loaded and erroneous ads.
	 */
	MaadListener(MaadAdapter adapter, AdListener listener)
	{
		this.adapter = adapter;
		this.listener = listener;
	}

	@Override
	public void onAdReady()
	{
		listener.onAdLoaded(adapter, adapter.adView);
	}

	@Override
	public void onAdFailed()
	{
		listener.onAdFailed(adapter);
	}
}
