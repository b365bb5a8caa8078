/*
 * A FrameLayout that holds the current ad and forwards window events to an optional Lifecycle.
 * Attaching to a window or becoming VISIBLE calls resume, and detaching or turning GONE or
 * INVISIBLE calls pause. Until setLifecycle is given a non-null value, each hook only runs the
 * superclass code.
 */
package jp.maru.android.adynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 広告を載せるビュー。
 * ウィンドウへの着脱や表示状態の変化をLifecycleに伝える。
 */
public class ADView extends FrameLayout
{
	private Lifecycle lifecycle;

	public ADView(Context context)
	{
		super(context);
	}

	public ADView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (lifecycle != null)
			lifecycle.resume();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		if (lifecycle != null)
			lifecycle.pause();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility)
	{
		super.onWindowVisibilityChanged(visibility);
		if (lifecycle != null)
			switch (visibility)
			{
			case View.GONE:
			case View.INVISIBLE:
				lifecycle.pause();
				break;
			case View.VISIBLE:
				lifecycle.resume();
				break;
			}
	}

	/**
	 * AdRotator passes itself here from its constructor. Passing null stops the forwarding.
	 */
	public final void setLifecycle(Lifecycle lifecycle)
	{
		this.lifecycle = lifecycle;
	}
}
