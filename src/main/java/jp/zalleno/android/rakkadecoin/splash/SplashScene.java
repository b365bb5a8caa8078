/*
 * Shows a splash image and then moves on to the title scene. The scene holds one layer, and that
 * layer adds the image as a tagged sprite. On the first update call it creates a timer and passes
 * a fixed list of PNG names and the obstacle levels to their loaders, all at once. Every later
 * update only advances that timer, whose callback builds a TitleScene and hands it to c.i().b
 * wrapped with a 0.5 duration. The back key instead calls finish on what director.b() returns.
 */
package jp.zalleno.android.rakkadecoin.splash;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;

import jp.zalleno.android.rakkadecoin.R;
import jp.zalleno.android.rakkadecoin.game.obstacle.ObstacleManager;
import jp.zalleno.android.rakkadecoin.title.TitleScene;

import org.cocos2d.actions.CCTimer;
import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.f.g;
import org.cocos2d.layers.b;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.c;
import org.cocos2d.nodes.l;
import org.cocos2d.nodes.m;

public final class SplashScene extends b {

	public SplashScene() {
		a(new MainLayer());
	}

	/**
	 * レイヤー定義クラス群。
	 *
	 */
	private static class MainLayer extends org.cocos2d.layers.a implements UpdateCallback {
		/**
		 * Null until the first update call; its null state is what limits the loading block to one
		 * run.
		 */
		private CCTimer timer;

		public MainLayer() {
			final g winSize = c.i().k();
			final c director = c.i();
			final Bitmap splashBitmap = BitmapFactory.decodeResource(director.b().getResources(), R.drawable.splash);
			final CCSprite splashSprite = CCSprite.a(splashBitmap);
			// Places the sprite at half of winSize's a and half of its b.
			splashSprite.c(winSize.a/2.f, winSize.b/2.f);
			// The tag is LayerTag.SPLASH's ordinal, the same value c_ passes to d to get this
			// sprite back, so both places must keep using that constant.
			splashSprite.c( LayerTag.SPLASH.ordinal() );
			a(splashSprite);
			L();
			b(true);
		}

		/**
		 * キーイベント。戻るキーでアクティビティを終了する。
		 *
		 */
		@Override
		public final boolean a(final int keyCode, final KeyEvent event) {
			boolean isConsumed = false;

			// The key is read from the event, not from the keyCode argument; any other key returns
			// false so it is not consumed.
			if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				c director = c.i();
				director.b().finish();

				isConsumed = true;
			}

			return isConsumed;
		}

		@Override
		public final void c_() {
			super.c_();
			// The cast holds because the only child given this tag, in the constructor, is a
			// CCSprite.
			final CCSprite splashNode = (CCSprite) d(LayerTag.SPLASH.ordinal());
			final l texture = splashNode.Q();
			texture.a(c.d_2);
		}

		public void update(float dt) {
			if (timer == null) {
				// 2秒後にタイトル画面へ遷移するタイマー作成
				timer = new CCTimer(this, new UpdateCallback() {

					// The timer calls this once its 2.0 interval has run out; it builds a new
					// TitleScene each time it runs.
					public void update(float dt) {
						M();
						b scene = new TitleScene(true);
						c.i().b(org.cocos2d.transitions.a.a(0.5f, scene));
					}
				}, 2.0f);

				// The file names and ObstacleManager.loadLevels run only on the call that creates
				// the timer, never again on this layer.
				m textureCache = m.a();
				textureCache.a("bg_top.png");
				textureCache.a("bg_best_record.png");
				textureCache.a("bg.png");
				textureCache.a("btn_cancel.png");
				textureCache.a("btn_control.png");
				textureCache.a("btn_developer_app.png");
				textureCache.a("btn_help.png");
				textureCache.a("btn_leader_board.png");
				textureCache.a("btn_pause.png");
				textureCache.a("btn_retry.png");
				textureCache.a("btn_start.png");
				textureCache.a("btn_title.png");
				textureCache.a("btn_umbrella.png");
				textureCache.a("coin_1.png");
				textureCache.a("count_coin.png");
				textureCache.a("count_number.png");
				textureCache.a("clear_number.png");
				textureCache.a("count_unit.png");
				textureCache.a("fire.png");
				textureCache.a("ledge_1.png");
				textureCache.a("ledge_2.png");
				textureCache.a("ledge_3.png");
				textureCache.a("ledge_left.png");
				textureCache.a("ledge_right.png");
				textureCache.a("life.png");
				textureCache.a("life_gauge.png");
				textureCache.a("pause_bg.png");
				textureCache.a("people_float.png");
				textureCache.a("people_top.png");
				textureCache.a("shout_difficulty_up.png");
				textureCache.a("shout_go.png");
				textureCache.a("shout_ready.png");
				textureCache.a("stars_grayscale.png");
				textureCache.a("stars2_grayscale.png");
				textureCache.a("sweat.png");
				textureCache.a("thorn.png");
				textureCache.a("top_number.png");
				textureCache.a("top_unit.png");
				textureCache.a("umbrella_close.png");
				textureCache.a("umbrella_close2.png");
				textureCache.a("umbrella_open.png");
				textureCache.a("umbrella_open2.png");
				textureCache.a("wall.png");
				ObstacleManager.loadLevels();
			}
			// Every call, the first included, feeds dt to the timer, so the wait starts on the
			// same frame the loading happens.
			timer.update(dt);
		}

	};

};
