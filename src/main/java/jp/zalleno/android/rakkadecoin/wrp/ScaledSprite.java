/*
 * CCSprite subclass that sets one uniform scale from winSize when built from a file path or from a
 * texture and rect, so art laid out for 640x1136 is sized to the window. createScaled is a factory
 * for the path form.
 */
package jp.zalleno.android.rakkadecoin.wrp;

import org.cocos2d.f.f;
import org.cocos2d.f.g;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.c;
import org.cocos2d.nodes.l;

/**
 * 640x1136を基準に画面サイズに合わせて拡大縮小するスプライト。<br>
 *
 */
public class ScaledSprite extends CCSprite {
	/**
	 * コンストラクタ
	 *
	 * @param spriteFilePath
	 */
	public ScaledSprite(final String spriteFilePath) {
		super(spriteFilePath);
		final g winSize = c.i().k();
		final float scaleX = winSize.a / 640f;
		final float scaleY = winSize.b / 1136f;
		// The larger ratio wins, so neither axis ends up short of the window: a=720 and b=1280
		// give 1.125 and about 1.127, so the scale is about 1.127.
		final float realScale = Math.max(scaleX, scaleY);
		this.setScale(realScale);
	}

	/**
	 * コンストラクタ
	 *
	 * @param texture
	 * @param rectInPixels
	 */
	public ScaledSprite(final l texture, final f rectInPixels) {
		super(texture, rectInPixels);
		final g winSize = c.i().k();
		final float scaleX = winSize.a / 640f;
		final float scaleY = winSize.b / 1136f;
		final float realScale = Math.max(scaleX, scaleY);
		this.setScale(realScale);
	}

	/**
	 * スプライトの生成
	 *
	 * @param fileName
	 * @return スプライト
	 */
	public static CCSprite createScaled(final String fileName) {
		// The declared return type is CCSprite, but the object is always a ScaledSprite with its
		// scale already set.
		return new ScaledSprite(fileName);
	}
}
