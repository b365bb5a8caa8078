/*
 * Runs on TextAdView's Handler after an icon download succeeds. It adds the downloaded icon view
 * to the text ad. It then decodes the GIF bytes stored in TextAdView, scales them by screen
 * density, and adds the result as a second ImageView with the same padding. Both land at the
 * top-left of the text ad, inside the 48-dp left padding that TextAdView leaves free of text.
 */
package jp.maru.android.maad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * アイコンをテキスト広告に貼り付ける
 */
final class IconAdPlacer implements Runnable {
    /**
     * Keeps the arguments
     * @param owner Owner of newly placed icon
     * @param iconSet 画像広告読み込み済のもの
     */
    IconAdPlacer(TextAdView owner, ImageAdView iconSet) {
        this.owner = owner;
        this.imageAd = iconSet;
    }

    /**
     * テキストの背景部分にアイコンを貼り付ける
     */
    @Override
    public final void run() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wman = (WindowManager) this.owner.getContext().getSystemService(Context.WINDOW_SERVICE);
        wman.getDefaultDisplay().getMetrics(metrics);
        float density = metrics.scaledDensity;
        // Left padding is 4 dp; top padding (50 - 38) / 2 = 6 dp centers a 38-dp-high image in the
        // 50-dp ad. At density 2 that is 8 and 12 pixels.
        this.imageAd.setPadding((int) (4 * density),
                (int) (50 * density - 38 * density) / 2, 0, 0);
        this.owner.addView(this.imageAd, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // GIFデータからBitmapへ
        Bitmap bmpSrc = BitmapFactory.decodeByteArray(TextAdView.gifBytes, 0, TextAdView.gifBytes.length);

        // DIP設定反映させてリサイズ
        Matrix matrix = new Matrix();
        // Scaling by density turns the image's pixel size into dp; at density 1.5 a 38-pixel side
        // becomes 57 pixels.
        matrix.postScale(density, density);
        Bitmap bmp = Bitmap.createBitmap(bmpSrc, 0, 0, bmpSrc.getWidth(), bmpSrc.getHeight(), matrix, true);

        // 貼り付け
        ImageView alt = new ImageView(this.owner.getContext());
        alt.setImageBitmap(bmp);
        alt.setPadding((int) (4 * density),
                (int) (50 * density - 38 * density) / 2, 0, 0);
        // This view is added after the downloaded icon, so it is drawn on top of it.
        this.owner.addView(alt, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 親Viewとなるテキスト広告
     */
    final TextAdView owner;

    /**
     * 画像広告読み込み済のもの
     */
    private final ImageAdView imageAd;
}
