/*
 * Interval action that moves a node's Y toward a fixed end value over its duration, while X keeps
 * whatever the node currently has.
 */
package jp.zalleno.android.rakkadecoin.wrp;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.f.e;
import org.cocos2d.nodes.CCNode;

/**
 * Y軸のみ移動するwrapクラス
 *
 */
public class CCMoveToOnlyY extends CCIntervalAction
{
	//宣言
	protected e delta = e.b();
	private e endPosition = e.b();
	private e startPosition = e.b();

	public final void a(CCNode aTarget)
	{
		super.a(aTarget);
		// The start point is taken from the target each time a target is set, so a reused action
		// begins from the node's position at that moment.
		this.startPosition.a(super.b_3.A());
		this.delta.b(endPosition.a - startPosition.a, endPosition.b - startPosition.b);
	}

	public void update(float t)
	{
		// X is read again each frame, and Y is linear in t: a start of 100, an end of 300 and t
		// 0.25 give 100 + 200*0.25 = 150.
		super.b_3.c(super.b_3.A().a, this.startPosition.b + this.delta.b*t);
	}

	protected CCMoveToOnlyY()
	{
		super(0f);
	}

	protected CCMoveToOnlyY(float duration, e position)
	{
		super(duration);
		this.endPosition.a(position);
	}
}
