// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.nodes.d (CCLabel): a text label, a sprite
// whose size is the text's measured with the asset font <fontName>.ttf.
package org.cocos2d.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

public class d extends CCSprite {
    private d(l texture) {
        super(texture, null);
    }

    public static d a(String text, String fontName, float size) {
        Paint paint = new Paint();
        paint.setTypeface(Typeface.createFromAsset(c.b().getAssets(), fontName + ".ttf"));
        paint.setTextSize(size);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float height = metrics.descent - metrics.ascent;
        return new d(new l("\"" + text + "\"", (float) Math.ceil(paint.measureText(text)),
                (float) Math.ceil(height > 0 ? height : size)));
    }
}
