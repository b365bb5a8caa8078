package jp.maru.android.adynamic;

/**
 * Wraps one ad network's view. AdRotator calls setListener before start, and stop before dropping
 * the adapter.
 */
public interface AdAdapter
{
	void setListener(AdListener listener);

	boolean isInterstitial();

	void start();

	/**
	 * Stops an ad; used if something else is shown on the screen
	 * or if the current ad has to be replaced.
	 */
	void stop();
}
