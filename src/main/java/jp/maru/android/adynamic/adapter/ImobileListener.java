package jp.maru.android.adynamic.adapter;

import jp.co.imobile.android.c;
import jp.maru.android.adynamic.AdListener;

/**
 * Reports the container rather than the bare view, matching what start shows.
 */
final class ImobileListener implements c
{
	final ImobileAdapter adapter;
	private final AdListener listener;

	/**
	 * Constructor for the class.
	 * @param adapter Parent object, via which the current ad is shown.
	 * @param listener Callback interface for notifying loaded and erroneous ads.
	 */
	ImobileListener(ImobileAdapter adapter, AdListener listener)
	{
		super();
		this.adapter = adapter;
		this.listener = listener;
	}
	
	@Override
	public void a()
	{
		listener.onAdLoaded(adapter, adapter.container);
	}

	@Override
	public void b()
	{
		listener.onAdFailed(adapter);
	}
}
