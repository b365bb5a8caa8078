// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.f.k (ccColor4B): RGBA, 0 to 255.
package org.cocos2d.f;

public class k {
    public final int r, g, b, a;

    private k(int r, int g, int b, int a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public static k a(int r, int g, int b, int a) {
        return new k(r, g, b, a);
    }
}
