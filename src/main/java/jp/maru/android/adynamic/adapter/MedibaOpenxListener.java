package jp.maru.android.adynamic.adapter;

import jp.maru.android.adynamic.AdListener;

/**
 * Only failure is forwarded. Nothing here calls onAdLoaded, so its view is never added through
 * this listener.
 */
final class MedibaOpenxListener extends mediba.ad.sdk.android.openx.c
{
	final MedibaOpenxAdapter adapter;
	private final AdListener listener;

	/**
	 * Constructor for the class.
	 * @param adapter Parent object, via which the current ad is shown.
	 * @param failedObserver Callback interface for notifying erroneous ads.
	 */
	MedibaOpenxListener(MedibaOpenxAdapter adapter, AdListener failedObserver)
	{
		super();
		this.adapter = adapter;
		this.listener = failedObserver;
	}

	/* (non-Javadoc)
	 * Overrides <code>a</code> in <code>c</code>.
	 * @see mediba.ad.sdk.android.openx.c#a()
	 */
	@Override
	public final void a()
	{
		this.listener.onAdFailed(this.adapter);
	}
}
