/*
 * One falling coin sprite over a 48 by 48 region; MainLayer.collectCoin updates hitCount and
 * collected, and MainLayer.update reads hitCount.
 */
package jp.zalleno.android.rakkadecoin.result;

import org.cocos2d.nodes.l;

import jp.zalleno.android.rakkadecoin.wrp.ScaledSprite;

/**
 * コインスプライト
 */
final class CoinSprite extends ScaledSprite {

	// コイン領域
	private static final org.cocos2d.f.f BOUNDS = org.cocos2d.f.f.a(0,
            0, 48, 48);

	// ヒット回数
	int hitCount;

	// 獲得済み
	boolean collected;

	/**
	 * コンストラクタ
	 */
	public CoinSprite(l spriteBatch) {
		super(spriteBatch,
				BOUNDS);
	}
}
