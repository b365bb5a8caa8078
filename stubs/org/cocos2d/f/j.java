// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.f.j (ccColor3B) and its constants.
package org.cocos2d.f;

public class j {
    /** White. */
    public static final j a = new j(255, 255, 255);
    /** Red. */
    public static final j e = new j(255, 0, 0);
    /** Black. */
    public static final j g = new j(0, 0, 0);
    /** Gray. */
    public static final j i = new j(166, 166, 166);

    public final int red, green, blue;

    private j(int r, int g, int b) {
        red = r;
        green = g;
        blue = b;
    }

    @Override
    public String toString() {
        return this == a ? "white" : this == e ? "red" : this == g ? "black" : this == i ? "gray"
                : red + "," + green + "," + blue;
    }
}
