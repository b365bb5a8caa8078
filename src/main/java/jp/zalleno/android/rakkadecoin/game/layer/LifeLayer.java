/*
 * Keeps a life value between 0 and 100, changes it through addLife and shows it as a gauge bar.
 * scheduleDrain hands lifeUpdater, which calls addLife(lifeDelta), to a() together with an
 * interval. update compares life with lastLife, and only when they differ does it rescale the bar
 * and tell lifeListener. A change therefore shows up on the next update run.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

import jp.zalleno.android.rakkadecoin.MainActivity;
import jp.zalleno.android.rakkadecoin.wrp.ScaledSprite;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.nodes.CCSprite;

/**
 * ライフを管理するクラスです
 */
public class LifeLayer extends org.cocos2d.layers.a implements Pausable, Resumable, UpdateCallback {
	
	public int life;
	private CCSprite lifeBar;
	public CountListener lifeListener;
	public int lastLife;
	private float fullBarScaleX;
	private UpdateCallback lifeUpdater;

	/** ライフ減少量 */
	int lifeDelta;

	/**
	 * コンストラクタ
	 */
	public LifeLayer() {
		// 初期ライフの設定
		life = 100;
		// Starting equal to life means update neither rescales the bar nor notifies anyone until
		// life first changes.
		lastLife = life;
		
		// 画面サイズ取得
		org.cocos2d.f.g winSize = org.cocos2d.nodes.c.i().k();

		// ゲージ枠スプライト設定
		CCSprite gaugeFrame = ScaledSprite.createScaled("life_gauge.png");
		gaugeFrame.setScale(gaugeFrame.r()*1.5f);
		gaugeFrame.a(0, 0.5f);
		gaugeFrame.c(MainActivity.scaleWidth(10), winSize.b - MainActivity.scaleHeight(150));
		// 追加
		a(gaugeFrame);
		
		// ゲージスプライト設定
		lifeBar = ScaledSprite.createScaled("life.png");
		lifeBar.setScale(lifeBar.r()*1.5f);
		lifeBar.a(0, 0.5f);
		lifeBar.c(gaugeFrame.A().a, gaugeFrame.A().b);
		// 追加
		a(lifeBar);
		// スプライトの横スケール取得
		fullBarScaleX = lifeBar.p();

		// ライフ更新処理設定
		lifeUpdater = new UpdateCallback() {
			@Override
			public void update(float dt) {
				// 既定の量だけライフを減少
				addLife(lifeDelta);
			}
		};
		
		// 更新スケジュール開始
		L();
	}

	/**
	 * ライフ減少を調整します
	 * 
	 * @param updateTime 減少間隔
	 * @param delta 減少値
	 */
	public final void scheduleDrain(float updateTime, int delta) {
		// delta is added as given, so a drain needs a negative value: with -2, life goes 100, 98,
		// 96, and so on, down to 0.
		lifeDelta = delta;
		// The previous registration is cleared through stopDrain before lifeUpdater is registered
		// again with the new interval.
		stopDrain();
		a(lifeUpdater, updateTime);
	}

	/**
	 * ライフを調整します
	 * 
	 * @param delta 加減算値
	 */
	public final void addLife(int delta) {
		// 加減算
		life += delta;
		// 下限補正
		if (life<0) {
			// For example, 5 with delta -8 gives -3 and becomes 0, while 95 with delta +10 gives
			// 105 and becomes 100.
			life = 0;
		}
		// 上限補正
		if (life>100) {
			life = 100;
		}
	}

	/**
	 * ライフ減少処理を一時停止します
	 */
	@Override
	public final void pause() {
		O();
		// lifeUpdater is a separate callback object, so it is passed to CCScheduler.a().d() in
		// addition to this layer's O().
		CCScheduler.a().d(lifeUpdater);
	}

	/**
	 * ライフ減少処理を再開します
	 */
	@Override
	public final void resume() {
		N();
		CCScheduler.a().c(lifeUpdater);
	}

	/**
	 * ライフ減少処理を停止します
	 */
	public final void stopDrain() {
		b(lifeUpdater);
	}

	@Override
	public void update(float dt) {
		// Changes that cancel out between two updates, such as -5 and then +5, leave life equal to
		// lastLife and trigger nothing.
		if (lastLife!=life) {
			// ライフ幅を再設定
			lifeBar.setScaleX(fullBarScaleX*life/100f);
			if (lifeListener!=null) {
				lifeListener.onChanged(life);
			}
			lastLife = life;
		}
	}
}
