package jp.maru.android.adynamic.adapter;

import mediba.ad.sdk.android.ac;
import jp.maru.android.adynamic.AdListener;

/**
 * Passes the name given by MedibaAdapter to the superclass. a() maps to onAdLoaded and b() to
 * onAdFailed.
 */
final class MedibaListener extends ac
{
	final MedibaAdapter adapter;
	private final AdListener listener;

	/**
	 * Constructor for the class.
	 * @param adapter Parent object, via which the current ad is shown.
	 * @param listener Callback interface for notifying loaded and erroneous ads.
	 */
	MedibaListener(MedibaAdapter adapter, String name,
			AdListener listener)
	{
		super(name);
		this.adapter = adapter;
		this.listener = listener;
	}

	/* (non-Javadoc)
	 * Notifies a loaded ad.
	 * @see mediba.ad.sdk.android.ac#a()
	 */
	@Override
	public final void a()
	{
		this.listener.onAdLoaded(this.adapter, this.adapter.adView);
	}

	/* (non-Javadoc)
	 * Notifies a failed ad.
	 * @see mediba.ad.sdk.android.ac#b()
	 */
	@Override
	public final void b()
	{
		this.listener.onAdFailed(this.adapter);
	}
}
