// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.f.l (ccColor4F): RGBA, 0 to 1.
package org.cocos2d.f;

public class l {
    public final float r, g, b, a;

    public l(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
