/*
 * Box2D contact callback that turns each starting contact into coin counting on the owning
 * MainLayer; it runs inside world.step during MainLayer.update. Until layer.firstContactDone is
 * set, a contact counts only when exactly one body carries user data (a coin) and the other has
 * none (floor, side or milestone edge), and that contact sets the flag. After that, every contact
 * passes both user data values to MainLayer.collectCoin. The other three callbacks are empty.
 */
package jp.zalleno.android.rakkadecoin.result;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

/**
 * Contactリスナー
 */
final class BodyContactListener implements ContactListener {

	/**
	 * Layer whose counters and firstContactDone flag this listener changes; MainLayer passes
	 * itself in when it builds the world.
	 */
	final MainLayer layer;

    /**
     * コンストラクタ
     */
    BodyContactListener(MainLayer layer) {
		this.layer = layer;
	}

	/**
     * Contact開始（衝突すると呼ばれる）
     * 
     * @param contact 衝突情報
     */
    @Override
    public void beginContact(Contact contact) {

        // それぞれのBodyを取得
        Body bodyA = contact.getFixtureA().getBody();
        Body bodyB = contact.getFixtureB().getBody();

        // ユーザデータを取得
        Object userDataA = bodyA.getUserData();
        Object userDataB = bodyB.getUserData();
        
        // 衝突時の処理。最初のcontactは、片方だけがコインの衝突のみを処理する。
        if (!layer.firstContactDone) {

            // Stays null for coin-on-coin contacts (both non-null) and for contacts with no coin,
            // so such contacts before the first counted one change nothing.
            Object coin = null;

            // 片方だけがコインの場合
            if (userDataA != null
                    && userDataB == null) {

                coin = userDataA;
                
            } else if (userDataB != null
                    && userDataA == null) {

                coin = userDataB;
            }

            if (coin != null) {

                // 初回ヒットは、指定していたものに対する衝突のみ処理する。
                layer.firstContactDone = true;

                // コインの衝突判定のみ引数を渡す
                MainLayer.collectCoin(layer,
                        coin);

                // 再生再開
                org.cocos2d.e.a.a().d();
            }
        } else {
            // 2回目以降は即時的なコイン処理のみを行う
            MainLayer.collectCoin(layer,
                    userDataA);
            // A side without user data is skipped inside collectCoin, while a coin-on-coin contact
            // counts both coins.
            MainLayer.collectCoin(layer,
                    userDataB);
        }
    }

    /**
     * Contact解除（衝突していた状態から離れると呼ばれる）
     * 
     * @param contact 衝突情報
     */
    @Override
    public void endContact(Contact contact) {
        // なにもしない
    }

    /**
     * post solve
     * 
     * @param contact 衝突情報
     * @param impulse Contact Impulse
     */
    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
        // なにもしない
    }

    /**
     * 解決前処理
     * 
     * @param contact 衝突情報
     * @param manifold manifold
     */
    @Override
    public void preSolve(Contact contact, Manifold manifold) {
        // なにもしない
    }
}
