package jp.maru.android.adynamic;

/**
 * Posted to handler, so loadCurrentAd runs on the thread that created the rotator's Handler rather
 * than the Timer thread.
 */
final class AdSwitchTask implements Runnable
{
	final AdRotator owner;

	/**
	 * Constructor for the class.
	 * @param owner The creator of the class.
	 */
	AdSwitchTask(AdRotator owner)
	{
		super();
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * Overrides <code>run</code> in Runnable.
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run()
	{
		owner.loadCurrentAd();
	}
}
