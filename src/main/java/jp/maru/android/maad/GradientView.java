/*
 * Paints a vertical gradient from a lighter tint at the top to a base color lower down; TextAdView
 * uses it as the text ad's background.
 */
package jp.maru.android.maad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * グラデーション表示用View
 */
public final class GradientView extends View {
    /**
     * Constructs dynamically
     * @param context Context
     * @param color String: Color in "#RRGGBB" format
     */
    public GradientView(Context context, String color) {
        super(context);
        // parseColor throws IllegalArgumentException on malformed input; callers pass "#RRGGBB".
        this.baseColor = Color.parseColor(color);
        // Each channel is raised by 0x66 (102) and capped at 255; base "#336699" gives 0x99, 0xCC,
        // 0xFF, and 0xCC (204) becomes 255 rather than 306.
        int r = ((this.baseColor >> 16) & 255) + 0x66;
        if (r > 255) {
            r = 255;
        }
        int g = ((this.baseColor >> 8) & 255) + 0x66;
        if (g > 255) {
            g = 255;
        }
        int b = (this.baseColor & 255) + 0x66;
        if (b > 255) {
            b = 255;
        }
        this.lightColor = Color.rgb(r, g, b);
    }

    /**
     * Draws gradient
     * @param canvas Canvas: canvas to draw
     */
    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // グラデーションマップの作成
        LinearGradient gradientMap =
            new LinearGradient(0, 0, 0, this.getHeight(),
                        new int[] {this.lightColor, this.baseColor},
                        new float[] {0, 0.8F},
                        Shader.TileMode.CLAMP);

        // グラデーションで塗りつぶし
        Paint paint = new Paint();
        paint.setShader(gradientMap);
        // drawPaint fills the whole canvas with the shader, whatever the clip or view size.
        canvas.drawPaint(paint);
    }

    /**
     * ベースとなる色
     */
    private int baseColor;

    /**
     * より明るい色
     */
    private int lightColor;
}
