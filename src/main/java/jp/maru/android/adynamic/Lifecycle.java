/*
 * Receives pause and resume calls from ADView. AdRotator implements it.
 */
package jp.maru.android.adynamic;

/**
 * 表示状態の変化を受け取るインターフェース。
 */
interface	Lifecycle
{
	void resume();
	void pause();
}
