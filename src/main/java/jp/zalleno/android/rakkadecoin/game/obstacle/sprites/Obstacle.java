package jp.zalleno.android.rakkadecoin.game.obstacle.sprites;

import java.util.ArrayList;

import jp.zalleno.android.rakkadecoin.wrp.ScaledSprite;

import org.cocos2d.f.e;
import org.cocos2d.f.f;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.l;

/**
 * Abstract class to implement obstacle objects. Obstacle objects are handled
 * with custom resource management system.
 * 
 * 
 */
public abstract class Obstacle extends ScaledSprite {

	/**
	 * Reused by every collision test on this instance instead of allocating a point, so
	 * collidesWith must not overlap on one instance.
	 */
	protected e scratchPoint = e.b();

	public boolean active;

	/**
	 * 
	 * @param imageName
	 *            -- image file name.
	 * @param active
	 *            -- initial value of {@link #active}.
	 */
	protected Obstacle(String imageName, boolean active) {
		super(imageName);
		// Every path into the anchor setters a(x, y) and a(point) ends with zero values, so an
		// anchor passed to them on any Obstacle has no effect.
		super.a(0, 0);
		this.active = active;
	}

	protected Obstacle(l texture, f rectInPixels) {
		super(texture, rectInPixels );
		super.a(0, 0);
		active = true;
	}

	@Override
	public final void a(float x, float y) {
		super.a(0, 0);
	}

	@Override
	public final void a(e aPoint) {
		super.a(e.b());
	}

	/**
	 * Implement collision behavior into this method.
	 * 
	 * @param collider
	 *            -- Dirty object!!
	 */
	public void onCollide(CCSprite collider) {
	}

	/**
	 * Returns false while E() is null. Otherwise it tests the converted origin with this y() size
	 * against stageRect.
	 */
	public boolean collidesWith(f stageRect) {
		boolean result = false;
		CCNode parent = E();
		if (parent != null) {
			f bounds = y();
			scratchPoint.b(0, 0);
			parent.b(bounds.a.a, bounds.a.b, scratchPoint);
			f rect = f.a(scratchPoint.a, scratchPoint.b,
					bounds.b.a, bounds.b.b);
			result = f.b(rect, stageRect);
		}

		return result;
	}

	/**
	 * 
	 * @param className
	 * @return -- new ArrayList instance contains T objects.
	 */
	public static ArrayList createPool(String className) {
		// Creates 50 instances through the no-arg constructor. An unknown name or any failure
		// returns null, never a partial list. Package-private constructors work because the
		// subclasses share this package.
		ArrayList pool = null;
		final int POOL_SIZE = 50;

		Class type;
		try {
			type = Class.forName(className);
		} catch (ClassNotFoundException e) {
			return pool;
		}

		pool = new ArrayList(POOL_SIZE);
		for (int i = 0; i < POOL_SIZE; ++i) {
			Obstacle instance;
			try {
				instance = (Obstacle) type.newInstance();
			} catch (IllegalAccessException e) {
				pool = null;
				break;
			} catch (InstantiationException e) {
				pool = null;
				break;
			} catch (ClassCastException e) {
				pool = null;
				break;
			}
			if (instance == null) {
				pool = null;
				break;
			} else {
				pool.add(instance);
			}
		}

		return pool;
	}

	/**
	 * A null pool is ignored; J() is called on every member.
	 */
	public static void stopAll(ArrayList pool) {
		if (pool != null) {
			Obstacle ob;
			for (int i = 0, n = pool.size(); i < n; ++i) {
				ob = (Obstacle) pool.get(i);
				ob.J();
			}
		}
	}
}
