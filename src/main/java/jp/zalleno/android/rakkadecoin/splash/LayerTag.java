/*
 * Holds the single tag constant whose ordinal, 0, SplashScene uses to label and later find its
 * splash sprite.
 */
package jp.zalleno.android.rakkadecoin.splash;

enum LayerTag {
	SPLASH,
}
