/*
 * Builds three ObstacleRecallLayer segments, each one window in size, that VerticalScrollLayer
 * keeps cycling, and checks the player against the obstacles they hold. checkCollision takes the
 * hit found by findHitObstacle and calls the obstacle's onCollide. A FlashObstacle hit also starts
 * super coin mode: every segment respawns, the count is set to 10, and superCoinTimer resumes.
 * Each timer tick lowers the count and updates every CountDisplay, and at zero the segments are
 * restored. The timer only advances through superCoinTimeUpdate, while update drives the scroll
 * and the 2.5 second spawnTimer.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

import java.util.ArrayList;
import java.util.List;

import jp.zalleno.android.rakkadecoin.MainActivity;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.FlashObstacle;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Obstacle;
import jp.zalleno.android.rakkadecoin.wrp.CCTimerWrp;

import org.cocos2d.actions.CCTimer;
import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

/**
 * コインなど動きのあるオブジェクトを管理するクラスです
 */
public class ObstacleLayer extends VerticalScrollLayer implements Pausable, Resumable {
	
	/** スーパーコイン中フラグ */
	static boolean superCoinActive;
	
	/** 障害物ヒットリスナ */
	private ArrayList hitListeners;
	/** カウントダウン表示リスナ */
	public ArrayList countdownListeners;

	/** 障害物配置フラグ */
	boolean spawnEnabled;
	/** ヒット判定を行う横方向の距離 */
	private float hitHalfWidth = MainActivity.scaleWidth(80);
	/** ヒット判定を行う縦方向の距離 */
	private float hitHalfHeight = MainActivity.scaleHeight(120);
	/** 障害物配置開始タイマー */
	CCTimer spawnTimer;
	/** オブジェクト生成数 */
	int spawnCount = 1;
	/** スーパーコインタイマ時間 */
	CCTimerWrp superCoinTimer;
	/** スーパーコインのカウントダウン */
	int superCoinCount;
	
	private org.cocos2d.f.g obstacleSize;

	/**
	 * コンストラクタ
	 */
	public ObstacleLayer() {
		// 画面サイズ取得
		org.cocos2d.f.g winSize = org.cocos2d.nodes.c.i().k();
		// The size is built from the window's a and b, and b is used below as the vertical step
		// between segments.
		obstacleSize = org.cocos2d.f.g.a(winSize.a, winSize.b);
		
		// セグメント配置
		ObstacleRecallLayer seg1= new ObstacleRecallLayer(obstacleSize);
		seg1.a(0, 0);
		a(seg1);
		// Each segment is also a hit listener, so every hit is reported to all three.
		addHitListener(seg1);

		ObstacleRecallLayer seg2= new ObstacleRecallLayer(obstacleSize);
		seg2.a(0, 0);
		a(seg2);
		addHitListener(seg2);

		ObstacleRecallLayer seg3= new ObstacleRecallLayer(obstacleSize);
		seg3.a(0, 0);
		a(seg3);
		addHitListener(seg3);

		// セグメント同士が繋がるように調整
		seg1.c(0, winSize.b);
		// Chains the segments downward: with a window height of 800, seg1 sits at 800, seg2 at 0
		// and seg3 at -800.
		seg2.c(seg1.A().a, seg1.A().b-obstacleSize.b);
		seg3.c(seg2.A().a, seg2.A().b-obstacleSize.b);

		// スクロール中のリスナを設定
		scrollListener = new ObstacleUpdater(this);
		
		// タイマー生成
		spawnTimer = new CCTimer(this, new UpdateCallback() {
			@Override
			public void update(float dt) {
				spawnEnabled = true;
				// After it fires once, spawnEnabled stays true, and nulling the field stops update
				// from advancing this timer.
				spawnTimer = null;
			}
		}, 2.5f);
		// Because the flag is static, constructing a layer clears super coin mode left over from a
		// previous one.
		superCoinActive = false;
		// スーパーコインタイマ時間生成
		superCoinTimer = new CCTimerWrp(this, new UpdateCallback() {
			@Override
			public void update(float dt) {
				// The count is shown after each decrement, so the displays step from 9 down to 0.
				superCoinCount--;
				if (countdownListeners!=null) {
					int len = countdownListeners.size();
					for (int i=0;i<len;i++) {
						((CountDisplay)countdownListeners.get(i)).updateCount(superCoinCount);
					}
				}
				// At zero, super coin mode ends, segments are restored and the count returns to 10
				// with the timer paused and reset, ready for the next super coin.
				if (superCoinCount==0) {
					superCoinActive = false;
					superCoinCount = 10;
					List list = H();
					int len = list.size();
					for (int i=0;i<len;i++) {
						((ObstacleRecallLayer)list.get(i)).restore();
					}
					superCoinTimer.pause();
					superCoinTimer.reset();
				}
			}
		});
		// It stays paused until a FlashObstacle hit resumes it in checkCollision.
		superCoinTimer.pause();
	}
	
	/**
	 * Returns an active obstacle whose collidesWith accepts the player's y() rectangle, or null.
	 * Segments whose y lies outside -bottom..bottom are skipped. The inner break stops scanning
	 * only the current segment, and a hit found in a later segment replaces an earlier one.
	 */
	private Obstacle findHitObstacle(CCSprite playerSprite) {
		Obstacle hit = null;
		List segList = H();
		if (segList==null) {
			return hit;
		}
		org.cocos2d.f.f rect = null;
		int segLen = segList.size();
		for (int i=0;i<segLen;i++) {
			CCNode seg = (CCNode)segList.get(i);
			if (seg.A().b<-getScrollBottom() || seg.A().b>getScrollBottom()) {
				continue;
			}
			if (rect==null) {
				// The player rectangle is fetched once, and only after some segment passes the
				// range check.
				rect = playerSprite.y();
			}
			List list = seg.H();
			if (list==null) {
				continue;
			}
			int len = list.size();
			for (int j=0;j<len;j++) {
				Obstacle obst;
				try {
					// Children that are not Obstacle are skipped instead of failing the whole
					// check.
					obst = (Obstacle)list.get(j);
				} catch (ClassCastException e) {
					continue;
				}
				if (!obst.active) {
					continue;
				}
				org.cocos2d.f.e op = obst.E().e(obst.A().a, obst.A().b);
				float dx = Math.abs(op.a-playerSprite.A().a);
				float dy = Math.abs(op.b-playerSprite.A().b);

				// This is a cheap distance filter before collidesWith. For example, a horizontal
				// gap of 90 beyond a hitHalfWidth of 80 skips the obstacle without a rectangle
				// test.
				if (dx>hitHalfWidth || dy>hitHalfHeight) {
					continue;
				}
				if (obst.collidesWith(rect)) {
					hit = obst;
				}
				if (hit!=null) {
					break;
				}
			}
		}
		return hit;
	}
	
	/**
	 * オブジェクト生成数を更新します
	 * 
	 * @param spawnCount オブジェクト生成数
	 */
	public final void setSpawnCount(int spawnCount) {
		this.spawnCount = spawnCount;
	}
	
	/**
	 * 障害物ヒットリスナを追加します
	 * 
	 * @param listener 障害物ヒットリスナ
	 */
	public final void addHitListener(ObstacleHitListener listener) {
		if (hitListeners==null) {
			hitListeners = new ArrayList();
		}
		hitListeners.add(listener);
	}

	/**
	 * カウントダウン表示リスナを追加します
	 * 
	 * @param listener カウントダウン表示リスナ
	 */
	public final void addCountdownListener(CountDisplay listener) {
		if (countdownListeners==null) {
			countdownListeners = new ArrayList();
		}
		countdownListeners.add(listener);
	}
	
	/**
	 * 自分自身をポールしアイテムとプレイヤーの要素とのヒット判定を行います。
	 * 
	 * @param playerSprite プレイヤー
	 */
	public final void checkCollision(CCSprite playerSprite) {
		
		// Order matters: onCollide runs first, then the super coin switch, then the listeners, so
		// listeners see the new mode and count.
		Obstacle hit = findHitObstacle(playerSprite);
		if (hit!=null) {
			// ヒット判定
			hit.onCollide(playerSprite);
			// Super coin: every segment respawns, super coin mode starts, and the countdown starts at
			// 10 and is shown before the timer resumes.
			if (hit instanceof FlashObstacle) {
				// スーパーコイン状態に切り替え
				List list = H();
				int len = list.size();
				for (int i=0;i<len;i++) {
					((ObstacleRecallLayer)list.get(i)).respawn();
				}
				// Static, so the flag is shared by every ObstacleLayer instance.
				superCoinActive = true;
				superCoinCount = 10;
				if (countdownListeners!=null) {
					int l = countdownListeners.size();
					for (int i=0;i<l;i++) {
						((CountDisplay)countdownListeners.get(i)).show(superCoinCount);
					}
				}
				// The timer resumes only after every display has been shown the starting count of
				// 10.
				superCoinTimer.resume();
			}
			//通知
			if (hitListeners!=null) {
				int len = hitListeners.size();
				for (int i=0;i<len;i++) {
					((ObstacleHitListener)hitListeners.get(i)).onHit(playerSprite, hit);
				}
			}
		}
	}

	/**
	 * スクロールを一時停止します
	 */
	@Override
	public final void pause() {
		O();
		// getInstance may return null, so respawn is paused only when a FlashObstacle exists.
		FlashObstacle obj = FlashObstacle.getInstance();
		if (obj!=null) {
			obj.pauseRespawn();
		}
		O();
	}

	/**
	 * スクロールを再開します
	 */
	@Override
	public final void resume() {
		N();
		FlashObstacle obj = FlashObstacle.getInstance();
		if (obj!=null) {
			obj.resumeRespawn();
		}
		N();
	}

	@Override
	protected final float getFastSpeed() {
		// scrollSpeed is a divisor in VerticalScrollLayer.update, so 2 moves segments eight times
		// as far per update as 16 does.
		return 2.0f;
	}

	@Override
	protected final float getSlowSpeed() {
		return 16.0f;
	}

	@Override
	protected final float getScrollBottom() {
		// This is the window height, which is also each segment's height.
		return org.cocos2d.nodes.c.i().k().b;
	}
	
	public void superCoinTimeUpdate(float delta) {
		// Ticks arrive only here and only while the timer runs, so the game loop must call this in
		// addition to update.
		if (!superCoinTimer.isPaused()) {
			superCoinTimer.update(delta);
		}
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		if (spawnTimer!=null) {
			spawnTimer.update(delta);
		}
		//スーパーコインタイマはsuperCoinTimeUpdateでアップデート
	}
}
