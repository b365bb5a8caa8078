package jp.zalleno.android.rakkadecoin.game.obstacle.sprites;

import java.util.ArrayList;

public class Ledge3 extends LedgeObstacle {
	
	private static float imageWidth;
	public static float getImageWidthNoGuard() {
		// 0 means not read yet.
		if (imageWidth == 0.0f) {
			imageWidth = LedgeObstacle.getTextureWidth("ledge_3.png");
		}
		return imageWidth;
	}
	
	public static ArrayList pool;

	/**
	 * Used by Obstacle.createPool through reflection; instances start with active false.
	 */
	Ledge3() {
		super("ledge_3.png", false);
	}
	
	/**
	 * obtain a Ledge3 from pool.
	 * @return -- new empty instance or exist recall-Ledge3.
	 */
	public static Ledge3 obtain() {
		// Returns the first pooled Ledge3 whose E() is null. If none is free, a new one is
		// appended, so the pool grows past 50. With no pool, an unpooled instance is returned.
		Ledge3 result = null;
		if (pool != null) { // possible be recycled. Get not null instance.
			for (int i = 0, n = pool.size(); i < n; ++i) {
				result = (Ledge3) pool.get(i);
				if (result.E() == null) {
					break;
				} else {
					// get  next.
					result = null;
				}
			}
			
			// No more recycle;
			if (result == null) {
				result = new Ledge3();
				pool.add(result);
			}
		}
		
		if (result == null) {
			result = new Ledge3();
		}
		
		return result;
	}
	
	public static void createPool() {
		// Create pool by class name.
		pool = Obstacle.createPool(Ledge3.class.getName());
	}

	/**
	 * プール内の障害物を全て停止します。
	 */
	public static void stopAll() {
		Obstacle.stopAll(pool);
	}
}
