/*
 * Base for ledges. collidesWith records the stage rect, the padded bounds and which of two side
 * probes it hit, and onCollide reads that state to give the collider new coordinates, so the two
 * calls must run in that order.
 */
package jp.zalleno.android.rakkadecoin.game.obstacle.sprites;

import jp.zalleno.android.rakkadecoin.MainActivity;

import org.cocos2d.f.e;
import org.cocos2d.f.f;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.m;

/**
 * Base class of "Ledge-Object".
 * 
 *
 */
public abstract class LedgeObstacle extends GroupedObstacle {

	/**
	 * One probe rect shared by every ledge, created by the first constructor and rewritten on each
	 * test.
	 */
	protected static f probeRect;
	protected float probeWidth;
	
	public f bounds;
	public f hitRect;
	public boolean hitFromRight;
	public boolean hitFromLeft;
	/**
	 * Added to the first and third bounds values in collidesWith.
	 */
	protected float padding = 0.0f;

	protected LedgeObstacle(String imageName) {
		this(imageName, true);
	}
	
	protected LedgeObstacle(String imageName, boolean active) {
		super(imageName, active);
		probeWidth = MainActivity.scaleWidth(5);
		
		if (probeRect == null) {
			probeRect = f.a();
		}
	}
	
	public static float getTextureWidth(String textureName) {
		return MainActivity.scaleWidth(m.a().a(textureName).d());
	}

	/**
	 * On collide actual behaviour: -- Set new location to collider.
	 */
	@Override
	public final void onCollide(CCSprite collider) {
		e p = collider.A();
		if (hitFromRight) {
			collider.c(bounds.a.a + bounds.b.a + hitRect.b.a, p.b);
		} else if (hitFromLeft) {
			collider.c(bounds.a.a - hitRect.b.a, p.b);
		}
		
		// Clean up instance variables.
		bounds = null;
		// Both fields are cleared, so each onCollide needs a fresh true result from collidesWith
		// first.
		hitRect = null;
	}

	/**
	 * Do real collision test.
	 */
	@Override
	public final boolean collidesWith(f stageRect) {
		boolean result = false;
		hitFromRight = false;
		hitFromLeft = false;
		CCNode parent = E();
		if (parent != null) {
			f bounds = y();
			bounds.b( bounds.a.a + padding,
					bounds.a.b, bounds.b.a + padding, bounds.b.b);

			//for reference
			this.bounds = bounds; 
			hitRect = stageRect;
			
			scratchPoint.b(0, 0);
			parent.b(bounds.a.a, bounds.a.b, scratchPoint);
			f rect = f.a(scratchPoint.a, scratchPoint.b,
					bounds.b.a, bounds.b.b);
			// An overlap counts only if a probeWidth-wide strip also overlaps: first the strip at
			// stageRect a.a + b.a, which sets hitFromLeft, then the one at a.a - probeWidth, which
			// sets hitFromRight; otherwise the result is false.
			result = f.b(rect, stageRect);
			if (result) {
				probeRect.b(stageRect.a.a + stageRect.b.a,
						stageRect.a.b, probeWidth, stageRect.b.b);
				result = f.b(rect,
						probeRect);
				if (result) {
					hitFromLeft = true;
				} else {
					probeRect.b(stageRect.a.a - probeWidth,
							stageRect.a.b, probeWidth, stageRect.b.b);
					result = f.b(rect,
							probeRect);
					if (result) {
						hitFromRight = true;
					}
				}
			}
		}

		return result;
	}

}
