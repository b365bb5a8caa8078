/*
 * First step of a Coin's move sequence: passes its stored position to c, then calls a with j.a.
 */
package jp.zalleno.android.rakkadecoin.game.obstacle.sprites;

import org.cocos2d.actions.a;
import org.cocos2d.f.j;

final class CoinMoveCallback implements a {
	final Coin owner;
	CoinMoveCallback(Coin owner) {
		this.owner = owner;
	}
	
	@Override
	public void a() {
		owner.c(owner.position.a, owner.position.b);
		owner.a(j.a);
	}
}
