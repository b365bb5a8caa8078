package jp.maru.android.adynamic;

import android.view.View;

/**
 * Implemented by AdRotator. Adapters pass themselves as ad, and the rotator matches that argument
 * by class.
 */
public interface AdListener
{
	/**
	 * Callback method to be notified when an ad display fails.
	 * @param ad The failed ad.
	 */
	public abstract void onAdFailed(AdAdapter ad);

	/**
	 * Callback method to be notified when an ad is loaded and
	 * ready to be presented.
	 * @param ad The loaded ad.
	 * @param adView The view to show for the ad.
	 */
	public abstract void onAdLoaded(AdAdapter ad, View adView);
}
