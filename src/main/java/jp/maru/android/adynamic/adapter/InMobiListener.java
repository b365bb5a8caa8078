package jp.maru.android.adynamic.adapter;

import jp.maru.android.adynamic.AdListener;

/**
 * The mapping runs the other way round from the other listeners: a() reports failure and b()
 * reports a load.
 */
final class InMobiListener implements com.inmobi.androidsdk.b
{
	final InMobiAdapter adapter;
	private final AdListener listener;

	/**
	 * Constructor for the class.
	 * @param adapter Parent object, via which the current ad is shown.
	 * @param listener Callback interface for notifying loaded and erroneous ads.
	 */
	InMobiListener(InMobiAdapter adapter, AdListener listener)
	{
		this.adapter = adapter;
		this.listener = listener;
	}

	@Override
	public void a()
	{
		listener.onAdFailed(adapter);
	}

	@Override
	public void b()
	{
		listener.onAdLoaded(adapter, adapter.adView);
	}
}
