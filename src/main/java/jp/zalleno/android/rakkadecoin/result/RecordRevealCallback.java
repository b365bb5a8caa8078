/*
 * Ending step queued by MainLayer.update three seconds after the last coin is counted. It passes
 * 255 to newRecordSprite.a and, only when isNewRecord is true, runs a forever-repeating CCSequence
 * of scaleAction and scaleAction.g() on that sprite, then makes its final calls on the layer.
 */
package jp.zalleno.android.rakkadecoin.result;

import jp.zalleno.android.rakkadecoin.R;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCSequence;

/**
 * 新記録の表示処理コールバック
 */
final class RecordRevealCallback implements org.cocos2d.actions.a {
    
	final MainLayer layer;

	/**
	 * コンストラクタ
	 */
	RecordRevealCallback(MainLayer layer) {
		this.layer = layer;
	}

	/**
	 * 動作が終了したタイミングで呼ばれる
	 */
    @Override
    public void a() {

        // 表示する
        layer.newRecordSprite.a(255);

        // 新記録の場合はアクションとその逆を繰り返す
        if (layer.isNewRecord) {
            org.cocos2d.actions.interval.b scaleAction =
                    org.cocos2d.actions.interval.b
                            .a(0.7f, 1.2f);
            layer.newRecordSprite
                    .a(CCRepeatForever
                            .a(CCSequence.a(
                                    scaleAction, scaleAction
                                            .g())));
        }

        // 再生停止
        org.cocos2d.e.a.a().c();

        org.cocos2d.e.a.a().a(R.raw.many_coins);

        layer.M();
    }
}
