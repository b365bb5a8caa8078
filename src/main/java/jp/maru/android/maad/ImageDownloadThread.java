/*
 * Runs on its own thread. It downloads the owner's image URL, decodes it, shrinks it to fit a
 * 320x50 box with its aspect ratio kept, scales it by screen density, and sets it on the owner. It
 * then reports success or failure to the owner's listener unless the owner was cancelled. The
 * listener is AdCoreView for main image ads or TextAdView for icons, and both post the follow-up
 * work to a Handler.
 */
package jp.maru.android.maad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.HttpURLConnection;

/**
 * 画像広告をダウンロードするThread
 */
final class ImageDownloadThread extends Thread {
    /**
     * Keeps owner
     * @param owner Owner view to show the downloaded image
     * @param name Name of thread
     */
    ImageDownloadThread(ImageAdView owner, String name) {
        super(name);
        this.owner = owner;
    }

    /**
     * 画像URLを開いて取得、リサイズの上貼り付けて通知
     */
    @Override
    public final void run() {
        try {
            HttpURLConnection conn = (HttpURLConnection) this.owner.imageUrl.openConnection();
            // Any status other than 200 is a failure.
            if (200 != conn.getResponseCode()) {
                throw new RuntimeException();
            }
            // decodeStream returns null for data it cannot decode; getWidth then throws, and the
            // catch reports a failure.
            Bitmap bmpSrc = BitmapFactory.decodeStream(conn.getInputStream());
            conn.disconnect();
        	float factorBase;
        	// Images that fit in 320x50 keep their size. Larger ones scale by the tighter side:
        	// 640x50 has ratio 12.8 > 6.4, giving factor 0.5 and 320x25; 100x100 has ratio 1,
        	// giving factor 0.5 and 50x50.
        	if (bmpSrc.getWidth() > 320.0f || bmpSrc.getHeight() > 50.0f) {
	        	if ((float) bmpSrc.getWidth() / bmpSrc.getHeight() > 320.0f / 50.0F) {
	        		factorBase = 320.0f / bmpSrc.getWidth();
	        	} else {
	        		factorBase = 50.0f / bmpSrc.getHeight();
	        	}
        	} else {
        		factorBase = 1.0f;
        	}
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wman = (WindowManager) this.owner.getContext().getSystemService(Context.WINDOW_SERVICE);
            wman.getDefaultDisplay().getMetrics(metrics);
            Matrix matrix = new Matrix();
            // The fit factor and density multiply; a 320x50 result at density 2 becomes 640x100
            // pixels.
            matrix.postScale(factorBase * metrics.scaledDensity, factorBase * metrics.scaledDensity);
            Bitmap bmp = Bitmap.createBitmap(bmpSrc, 0, 0, bmpSrc.getWidth(), bmpSrc.getHeight(), matrix, true);
            // createBitmap hands back the source itself when nothing changes
            if (bmp != bmpSrc) {
                bmpSrc.recycle();
            }
            // The bitmap is set even when cancelled; only the listener call is skipped.
            this.owner.setImageBitmap(bmp);
            if (!this.owner.cancelled) {
                this.owner.listener.onImageReady(this.owner);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A cancelled view stays silent on failure too, so a replaced ad does not report over
            // its successor.
            if (!this.owner.cancelled) {
                this.owner.listener.onLoadFailed();
            }
        }
    }

    /**
     * 画像貼り付け先のView
     */
    final ImageAdView owner;
}
