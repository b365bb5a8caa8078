/*
 * Runs when the bag's CCSequence from MainLayer.b() completes. It releases the first pending coin
 * at once, then registers with layer.a, at interval 1f/16f, an UpdateCallback that releases one
 * more coin per call. When pendingCoins runs out, the NoSuchElementException is caught, and inside
 * the UpdateCallback the callback passes itself to layer.b. Finally layer.L() is called.
 */
package jp.zalleno.android.rakkadecoin.result;

import java.util.NoSuchElementException;

import org.cocos2d.actions.UpdateCallback;

/**
 * コイン排出開始処理のコールバック
 */
final class SequenceCallback implements org.cocos2d.actions.a {

		final MainLayer layer;

		/**
		 * コンストラクタ
		 */
		SequenceCallback(MainLayer layer) {
			this.layer = layer;
		}

		/**
		 * 完了したタイミングで呼ばれる
		 */
        @Override
        public void a() {
            // コインを生成する
            try {
                // With zero coins this first next() already throws, so no coin is spawned here.
                MainLayer.spawnCoin(layer,
                        (CoinSprite) layer.pendingCoins.next());
            } catch (NoSuchElementException ex) {
                // 次がないので無視する
            }

            // 一定間隔毎にコインを排出するスケジュール
            UpdateCallback callback = new UpdateCallback() {

                @Override
                public void update(float delta) {
                    try {
                    	MainLayer
                                .spawnCoin(layer,
                                        (CoinSprite) layer
                                                .pendingCoins
                                                .next());
                    } catch (NoSuchElementException ex) {
                        layer.b(this);
                    }
                }
            };
            layer.a(callback, 1f / 16f);

            // 物理シミュレーションの開始
            layer.L();
        }
}
