package jp.maru.android.maad;

import android.widget.FrameLayout;

/**
 * 読み込み済の画像広告を広告表示領域に描画しなおす
 */
final class ImageAdAttacher implements Runnable {
    /**
     * Keeps the arguments
     * @param owner Owner View
     * @param imageAd Image ad. to show on owner.
     */
    ImageAdAttacher(AdCoreView owner, ImageAdView imageAd) {
        this.owner = owner;
        this.imageAd = imageAd;
    }

    /**
     * 画像を広告領域に貼り付け、リスナに通知する
     */
    @Override
    public final void run() {
        owner.addView(this.imageAd,
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT));
        owner.listener.onAdReady();
    }

    /**
     * 親ビュー
     */
    final AdCoreView owner;

    /**
     * 表示する画像広告
     */
    private final ImageAdView imageAd;
}
