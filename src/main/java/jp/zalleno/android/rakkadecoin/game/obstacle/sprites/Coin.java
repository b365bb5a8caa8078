/*
 * Pooled coin sprite that, once started, runs a sequence of CoinMoveCallback, a CCMoveTo and
 * CoinFinishCallback; a collision and the end of the sequence both call J.
 */
package jp.zalleno.android.rakkadecoin.game.obstacle.sprites;

import java.util.ArrayList;

import org.cocos2d.actions.instant.b;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.f.e;
import org.cocos2d.f.f;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.l;

public class Coin extends Obstacle {

	/**
	 * Built once from (0, 0, 24, 24) and shared by every Coin.
	 */
	private static final f bounds = f.a(0.00f, 0.00f, 24, 24);
	public static ArrayList pool;
	
	/**
	 * Start point copied in by start and read by CoinMoveCallback.
	 */
	org.cocos2d.f.e position = e.b();
	private CCMoveTo moveAction;
	
	private Coin(l texture) {
		super(texture, bounds );
		moveAction = CCMoveTo.a(0.125f, e.a());
		moveSequence = CCSequence.a(b.a(new CoinMoveCallback(this)), moveAction, b.a(new CoinFinishCallback(this)));
	}
	private CCSequence moveSequence;
	
	
	@Override
	public final void onCollide(CCSprite collider) {
		J();
	}
	
	public static Coin obtain(l texture) {
		Coin result = null;
		// Reuses the first pooled coin whose E() is null, or else creates one and adds it to the
		// pool; with no pool, each call creates an unpooled coin.
		if (pool != null) {
			for (int i = 0, n = pool.size(); i < n; ++i) {
				result = (Coin) pool.get(i);
				if (result.E() != null) {
					result = null;
					continue;
				} else {
					break;
				}
			}
			if (result == null) {
				result = new Coin(texture);
				pool.add(result);
			}
		}
		
		if (result == null) {
			result = new Coin(texture);
		}
		
		return result;
	}
	
	public static void preload() {
	}

	/**
	 * Stop all sprites in the pool.
	 */
	public static void stopAll() {
		stopAll(pool);
	}

	private static float imageWidth;
	public static float getImageWidthNoGuard() {
		if (imageWidth == 0.0f) {
			imageWidth = LedgeObstacle.getTextureWidth("coin_1.png");
		}
		return imageWidth;
	}

	/**
	 * Only the two coordinates of from are copied, so the caller keeps ownership of from.
	 */
	public final void start(e from, e to) {
		position.b(from.a, from.b);
		moveAction.b(to);
		a(moveSequence);
	}
}
