/*
 * Final step of a Coin's move sequence; calls the coin's J, as onCollide does.
 */
package jp.zalleno.android.rakkadecoin.game.obstacle.sprites;

import org.cocos2d.actions.a;

final class CoinFinishCallback implements a {
	final Coin owner;
	CoinFinishCallback(Coin owner) {
		this.owner = owner;
	}

	@Override
	public void a() {
		owner.J();
	}
}
