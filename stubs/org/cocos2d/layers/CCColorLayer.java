// Plain stand-in for the cocos2d engine class org.cocos2d.layers.CCColorLayer: a plain colour rectangle.
package org.cocos2d.layers;

import org.cocos2d.f.k;

public class CCColorLayer extends a {
    private final k color;

    public CCColorLayer(k color, float w, float h) {
        this.color = color;
        b(w, h);
        setOpacity(color.a);
    }

    /** A full-window colour layer. */
    public static CCColorLayer a(k color) {
        org.cocos2d.f.g win = org.cocos2d.nodes.c.i().k();
        return new CCColorLayer(color, win.a, win.b);
    }

    @Override
    public String toString() {
        return "colour " + color.r + "," + color.g + "," + color.b + " alpha=" + getOpacity();
    }
}
