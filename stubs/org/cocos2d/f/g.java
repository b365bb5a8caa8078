// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.f.g (CGSize): width a, height b.
package org.cocos2d.f;

public class g {
    public float a, b;

    private g(float w, float h) {
        a = w;
        b = h;
    }

    public static g a(float w, float h) {
        return new g(w, h);
    }
}
