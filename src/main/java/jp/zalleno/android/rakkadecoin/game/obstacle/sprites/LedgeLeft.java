package jp.zalleno.android.rakkadecoin.game.obstacle.sprites;

import java.util.ArrayList;

import jp.zalleno.android.rakkadecoin.MainActivity;

public class LedgeLeft extends LedgeObstacle {
	
	private static float imageWidth;
	public static float getImageWidthNoGuard() {
		if (imageWidth == 0.0f) {
			imageWidth = LedgeObstacle.getTextureWidth("ledge_left.png");
		}
		return imageWidth;
	}
	
	public static ArrayList pool;
	
	/**
	 * The same scaled 10 that ObstacleManager uses to offset the GameOverObstacle on this ledge.
	 */
	private static float initialPadding = MainActivity.scaleWidth(10);

	LedgeLeft() {
		// The one-argument constructor makes it start active, unlike Ledge1 to Ledge3.
		super("ledge_left.png");
		this.padding = initialPadding;
	}
	
	/**
	 * obtain a Ledge from pool.
	 * @return -- new empty instance or exist recall-Ledge.
	 */
	public static LedgeLeft obtain() {
		// Returns the first pooled LedgeLeft whose E() is null. If none is free, a new one is
		// appended, so the pool grows past 50. With no pool, an unpooled instance is returned.
		LedgeLeft result = null;
		if (pool != null) { // possible be recycled. Get not null instance.
			for (int i = 0, n = pool.size(); i < n; ++i) {
				result = (LedgeLeft) pool.get(i);
				if (result.E() == null) {
					break;
				} else {
					// get  next.
					result = null;
				}
			}
			
			// No more recycle;
			if (result == null) {
				result = new LedgeLeft();
				pool.add(result);
			}
		}
		
		if (result == null) {
			result = new LedgeLeft();
		}
		
		return result;
	}
	
	public static void createPool() {
		// Create pool by class name.
		pool = Obstacle.createPool(LedgeLeft.class.getName());
	}

	/**
	 * プール内の障害物を全て停止します。
	 */
	public static void stopAll() {
		Obstacle.stopAll(pool);
	}
}
