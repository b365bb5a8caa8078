// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.nodes.a (CCAnimation): frames (the name is not kept).
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class a {
    /** The stand-in's fixed frame delay, seconds (the game gives none). */
    public static final float DELAY = 0.1f;
    private final ArrayList<l> frames = new ArrayList<l>();

    private a() {
    }

    public static a a(String name) {
        return new a();
    }

    /** Adds a frame from an image file. */
    public void b(String frameFile) {
        frames.add(m.a().a(frameFile));
    }

    /** Engine-internal (CCAnimate). */
    public List<l> frames() {
        return frames;
    }
}
