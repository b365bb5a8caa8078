// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.f.e (CGPoint): a mutable point.
package org.cocos2d.f;

public class e {
    public float a, b;

    private e(float x, float y) {
        a = x;
        b = y;
    }

    /** A new zero point. */
    public static e b() {
        return new e(0, 0);
    }

    /** A zero point (a fresh instance). */
    public static e a() {
        return new e(0, 0);
    }

    public static e c(float x, float y) {
        return new e(x, y);
    }

    public void b(float x, float y) {
        a = x;
        b = y;
    }

    public void a(e other) {
        a = other.a;
        b = other.b;
    }
}
