/*
 * Runs actions[0] and then actions[1] within one interval. Progress t below split drives the first
 * action and t at or above split drives the second, each rescaled to its own 0–1 range. The array
 * must hold at least two entries before a target is set.
 */
package jp.zalleno.android.rakkadecoin.wrp;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

/**
 * 2つのアクションを順番に実行するシーケンスのWrapper。<br>
 *
 */
public class CCSequenceWrp extends CCIntervalAction
{
	public CCFiniteTimeAction[] actions;
	private float split;
	private int currentIndex;

	public final void a()
	{
		this.actions[0].a();
		this.actions[1].a();
		super.a();
	}

	public final void a(CCNode aTarget)
	{
		super.a(aTarget);
		// split is the share of t given to actions[0]: 1.0 over 2.0 gives 0.5, so t 0.25 drives
		// actions[0] at 0.5 and t 0.75 drives actions[1] at (0.75-0.5)/0.5 = 0.5.
		this.split = (actions[0].f() / this.c_4);
		// -1 means no child has run yet since the target was set.
		this.currentIndex = -1;
	}

	public void update(float t)
	{
		int found = 0;
		float new_t = 0f;

		if(t >= this.split){
			found = 1;
			if(this.split == 1f)
				new_t = 1f;
			else
				new_t = (t - this.split) / (1f - this.split);
		} else{
			found = 0;
			if(this.split != 0f)
				new_t = t / this.split;
			else
				new_t = 1f;
		}
		// If the first update is already past split, actions[0] is started, set to its end and
		// closed, so its final state lands before actions[1] begins.
		if(this.currentIndex == -1 && found == 1){
			this.actions[0].a(super.b_3);
			this.actions[0].update(1f);
			this.actions[0].a();
		}
		// On a switch, the old action is driven to 1 and closed before the new one gets the
		// target, so no partial state is left behind.
		if(this.currentIndex != found){
			if(this.currentIndex != -1){
				this.actions[this.currentIndex].update(1f);
				this.actions[this.currentIndex].a();
			}
			this.actions[found].a(super.b_3);
		}
		this.actions[found].update(new_t);
		this.currentIndex = found;
	}

	protected CCSequenceWrp()
	{
		super(0f);
	}
}
