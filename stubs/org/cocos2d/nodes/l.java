// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.nodes.l: a texture (an image's name and
// real pixel size, no GL) and also a sprite batch node built on an image.
package org.cocos2d.nodes;

import javax.microedition.khronos.opengles.GL10;

public class l extends CCNode {
    private final String name;
    private final float width, height;
    private boolean released;

    l(String name, float width, float height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    /** A batch node built on an image. */
    public static l a(String file, int capacity) {
        l texture = m.a().a(file);
        return new l(texture.name, texture.width, texture.height);
    }

    /** Releases the GL texture (only marked here). */
    public void a(GL10 gl) {
        released = true;
    }

    /** Image width in pixels. */
    public float d() {
        return width;
    }

    /** Image height in pixels. */
    public float e() {
        return height;
    }

    /** Image size in pixels. */
    public org.cocos2d.f.g j() {
        return org.cocos2d.f.g.a(width, height);
    }

    @Override
    public String toString() {
        return released ? name + " (released)" : name;
    }
}
