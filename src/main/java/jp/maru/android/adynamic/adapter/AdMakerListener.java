package jp.maru.android.adynamic.adapter;

import jp.co.nobot.libAdMaker.b;
import jp.maru.android.adynamic.AdListener;

/**
 * Maps a() to onAdLoaded with the adapter's own view and b() to onAdFailed.
 */
final class AdMakerListener implements b
{
	final AdMakerAdapter adapter;
	private final AdListener listener;

	/**
	 * Constructor for the class.
	 * @param adapter Parent object, via which the current ad is shown.
	 * @param listener Callback interface for notifying loaded and erroneous ads.
	 */
	AdMakerListener(AdMakerAdapter adapter, AdListener listener)
	{
		super();
		this.adapter = adapter;
		this.listener = listener;
	}

	/* (非 Javadoc)
	 * Notifies a loaded ad.
	 * @see jp.co.nobot.libAdMaker.b#a()
	 */
	@Override
	public final void a()
	{
		// The adapter's adView is what gets added to ADView.
		listener.onAdLoaded(adapter, adapter.adView);
	}

	/* (非 Javadoc)
	 * Notifies a failed ad.
	 * @see jp.co.nobot.libAdMaker.b#b()
	 */
	@Override
	public final void b()
	{
		listener.onAdFailed(adapter);
	}
}
