// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.f.f (CGRect): origin and size.
package org.cocos2d.f;

public class f {
    public e a;
    public g b;

    private f(float x, float y, float w, float h) {
        a = e.c(x, y);
        b = g.a(w, h);
    }

    public static f a() {
        return new f(0, 0, 0, 0);
    }

    public static f a(float x, float y, float w, float h) {
        return new f(x, y, w, h);
    }

    public void b(float x, float y, float w, float h) {
        a.b(x, y);
        b.a = w;
        b.b = h;
    }

    /** Contains the point: left and bottom edges inclusive, right and top exclusive. */
    public boolean a(float x, float y) {
        return x >= a.a && y >= a.b && x < a.a + b.a && y < a.b + b.b;
    }

    public static boolean a(f r, e p) {
        return r.a(p.a, p.b);
    }

    /** The rects intersect (touching edges count). */
    public static boolean b(f r1, f r2) {
        return !(r1.a.a + r1.b.a < r2.a.a || r2.a.a + r2.b.a < r1.a.a
                || r1.a.b + r1.b.b < r2.a.b || r2.a.b + r2.b.b < r1.a.b);
    }

    @Override
    public String toString() {
        return "[" + a.a + "," + a.b + " " + b.a + "x" + b.b + "]";
    }
}
