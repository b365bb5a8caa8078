package jp.maru.android.adynamic;

/**
 * Restarts one adapter after a delay. Clearing owner.delayedTask afterwards lets onAdFailed
 * schedule another.
 */
final class DelayedStartTask implements Runnable
{
	final AdRotator owner;
	private final AdAdapter ad;

	/**
	 * Constructor for the class.
	 * @param owner - Owner object, via which the current task can get
	 * cleaned.
	 * @param ad - Ad to be (re)started when running the task. 
	 */
	DelayedStartTask(AdRotator owner, AdAdapter ad)
	{
		super();
		this.owner = owner;
		this.ad = ad;
	}

	/* (non-Javadoc)
	 * Overrides <code>run</code> in Runnable.
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run()
	{
		ad.start();
		owner.delayedTask = null;
	}
}
