// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.nodes.m (CCTextureCache): loads each
// asset image once, reading its real pixel size from the host Activity's assets.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class m {
    private static final m shared = new m();
    private final HashMap<String, l> cache = new HashMap<String, l>();

    public static m a() {
        return shared;
    }

    public synchronized l a(String file) {
        l texture = cache.get(file);
        if (texture == null) {
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            try (InputStream in = c.b().getAssets().open(file)) {
                BitmapFactory.decodeStream(in, null, size);
            } catch (IOException ex) {
                throw new IllegalArgumentException("no image asset " + file, ex);
            }
            texture = new l(file, size.outWidth, size.outHeight);
            cache.put(file, texture);
        }
        return texture;
    }

    public synchronized void b(String file) {
        cache.remove(file);
    }

    synchronized void clear() {
        cache.clear();
    }
}
