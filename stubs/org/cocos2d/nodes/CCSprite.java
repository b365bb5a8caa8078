// Plain stand-in for the cocos2d engine class org.cocos2d.nodes.CCSprite: an image (a texture and a rect of
// it) with tint, opacity and flip, not drawn.
package org.cocos2d.nodes;

import android.graphics.Bitmap;

import org.cocos2d.f.f;
import org.cocos2d.f.j;

public class CCSprite extends CCNode implements org.cocos2d.d.b {
    private l texture;
    private f rect;
    private j color = j.a;
    private boolean flipX;

    public CCSprite(String file) {
        this(m.a().a(file), null);
    }

    public CCSprite(l texture, f rectInPixels) {
        a(0.5f, 0.5f);
        setTexture(texture, rectInPixels);
    }

    public static CCSprite f(String file) {
        return new CCSprite(file);
    }

    public static CCSprite a(Bitmap bitmap) {
        // Unlike cocos2d, which makes a texture from the bitmap's pixels, this keeps only the
        // bitmap's size under a made-up name and does not put it in the texture cache.
        return new CCSprite(new l("bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight(),
                bitmap.getWidth(), bitmap.getHeight()), null);
    }

    private void setTexture(l texture, f r) {
        this.texture = texture;
        rect = r == null ? f.a(0, 0, texture.d(), texture.e()) : f.a(r.a.a, r.a.b, r.b.a, r.b.b);
        b(rect.b.a, rect.b.b);
    }

    /** The texture. */
    public l Q() {
        return texture;
    }

    /** Shows another texture (whole). */
    public void a(l texture) {
        setTexture(texture, null);
    }

    /** Tint. */
    public void a(j color) {
        this.color = color;
    }

    /** Opacity, 0 to 255. */
    public void a(int opacity) {
        setOpacity(opacity);
    }

    public void a(boolean flipX) {
        this.flipX = flipX;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(texture.toString());
        if (rect.a.a != 0 || rect.a.b != 0 || rect.b.a != texture.d() || rect.b.b != texture.e()) {
            s.append(rect);
        }
        if (flipX) {
            s.append(" flipX");
        }
        if (color != j.a) {
            s.append(" tint=").append(color);
        }
        if (getOpacity() != 255) {
            s.append(" alpha=").append(getOpacity());
        }
        return s.toString();
    }
}
