/*
 * Builds a text ad from two stacked layers: a GradientView background in the given background
 * color and a bold, two-line TextView in the given text color. As an AdViewListener it gets the
 * icon download result from ImageAdView. Success is posted through its own Handler to
 * IconAdPlacer; failure is ignored, so the text ad stays as it is. The static GIF bytes are the
 * built-in image that IconAdPlacer decodes and adds next to the downloaded icon.
 */
package jp.maru.android.maad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * テキスト形式の広告View
 */
final class TextAdView extends FrameLayout implements AdViewListener {

    /**
     * Dynamically contruct
     * @param ctx Context
     * @param text 表示文字列
     * @param fcolor 文字の色の文字列表現
     * @param bcolor 背景色の文字列表現
     */
    public TextAdView(Context ctx, String text, String fcolor, String bcolor) {
        super(ctx);

        // 背景部分を追加
        this.addView(new GradientView(ctx, bcolor),
                new LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT, Gravity.CENTER_HORIZONTAL));

        // 文字を追加
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wman = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        wman.getDefaultDisplay().getMetrics(metrics);
        // scaledDensity turns the dp sizes below into pixels.
        float density = metrics.scaledDensity;
        TextView tv = new TextView(ctx);
        // LEFT and CENTER_VERTICAL use separate bits, so adding them acts as a bitwise OR: the
        // text is left-aligned and vertically centered.
        tv.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
        // Height is fixed at exactly two lines, however many line breaks AdContentUpdater put into
        // the text.
        tv.setLines(2);
        // The 48-dp left padding keeps text clear of the icons IconAdPlacer adds at 4 dp from the
        // left; at density 1.5 the paddings are 72 and 7 pixels.
        tv.setPadding((int) (48 * density), 0, (int) (5 * density), 0);
        tv.setText(text);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        // Expects "#RRGGBB"; AdContentUpdater adds the '#' before passing the color.
        tv.setTextColor(Color.parseColor(fcolor));
        this.addView(tv);
    }

    /**
     * アイコンを追加する
     * @param iconSet 表示用のアイコン
     */
    @Override
    public final void onImageReady(ImageAdView iconSet) {
        // Called on the image download thread, so the view work is posted to this view's Handler,
        // which is bound to the thread that built this TextAdView.
        this.handler.post(new IconAdPlacer(this, iconSet));
    }

    /**
     * アイコン読み込み失敗時は何もしない
     */
    @Override
    public final void onLoadFailed() {

    }

    /**
     * メッセージ送受信ハンドラ
     */
    private Handler handler = new Handler();

    /**
    * GIF画像になった広告アイコン用のバイト配列
    */
    static final byte[] gifBytes = new byte[] {
        0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 0x26, 0, 0x26, 0, (byte) 0xB3, 0x0A, 0, (byte) 0x87,
        (byte) 0x87, (byte) 0x87, (byte) 0xA8, (byte) 0xA8, (byte) 0xA8, 0x17, 0x17, 0x17,
        0x41, 0x41, 0x41, 0x4A, 0x4A, 0x4A, 0x5B, 0x5B, 0x5B, 0x48, 0x48, 0x48, 0x67, 0x67,
        0x67, 0x3F, 0x3F, 0x3F, (byte) 0xB5, (byte) 0xB5, (byte) 0xB5, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0x21, (byte) 0xF9, 0x04, 0x01, 0, 0, 0x0A, 0, 0x2C, 0, 0, 0, 0, 0x26,
        0, 0x26, 0, 0, 0x04, 0x6F, (byte) 0xB0, 0x10, 0x44, (byte) 0xAB, (byte) 0xBD, 0x38, 0x5B, (byte) 0x90, (byte) 0xC0, 0x31, (byte) 0x83, 0x22,
        (byte) 0x8E, 0x64, 0x69, (byte) 0x9E, 0x66, 0, 0x20, 0x68, (byte) 0xEB, (byte) 0xB6, 0x09,
        (byte) 0xFB, (byte) 0xCE, 0x73, 0x4C, (byte) 0xDF, (byte) 0xB0, (byte) 0x8C, (byte) 0xEF, (byte) 0xA3, (byte) 0xCD, (byte) 0xFF, (byte) 0xBE, (byte) 0xDF, 0x2E, 0x28, (byte) 0xBC,
        0x11, (byte) 0x8B, 0x35, 0x1D, 0x32, (byte) 0xB9, 0x34, 0x2A, (byte) 0x9B, 0x39, 0x28, 0x53, (byte) 0xEA, 0x3A, 0x52, 0x4B,
        (byte) 0xD6, 0x6B, (byte) 0xEF, (byte) 0xA9, (byte) 0xDD, 0x76, 0x4F, (byte) 0xD9, 0x6E, 0x58, 0x3B, (byte) 0xBE, (byte) 0x96, (byte) 0xA9,
        0x67, 0x69, 0x1A, (byte) 0xBA, 0x6E, (byte) 0xB6, (byte) 0x97, 0x6F, 0x64, (byte) 0xBC,
        0x38, 0x17, (byte) 0xD6, (byte) 0x81, (byte) 0xDC, (byte) 0xEF, (byte) 0x9D, (byte) 0xB7, 0x1F, (byte) 0xE6, (byte) 0xC5, 0x09,
        0x5F, 0x26, 0x1D, 0x01, (byte) 0x82, 0x23, 0x2A, 0x02, 0x1C, 0x09, (byte) 0x8B, (byte) 0x8C, (byte) 0x8D, (byte) 0x8E,
        (byte) 0x8F, (byte) 0x90, (byte) 0x8E, 0, 0x02, 0x11, 0, 0x3B
    };
}
