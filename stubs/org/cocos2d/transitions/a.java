// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.transitions.a (a fade transition scene):
// the director runs it for `duration` seconds, then the incoming scene replaces the outgoing one.
package org.cocos2d.transitions;

public class a extends org.cocos2d.layers.b {
    /** Engine-internal, read by the director. */
    public final float duration;
    public final org.cocos2d.layers.b inScene;
    public org.cocos2d.layers.b outScene;
    public float elapsed;

    a(float duration, org.cocos2d.layers.b next) {
        this.duration = duration;
        this.inScene = next;
    }

    public static a a(float duration, org.cocos2d.layers.b next) {
        return new a(duration, next);
    }

    @Override
    public String toString() {
        return "transition " + duration + "s -> " + inScene.getClass().getSimpleName();
    }
}
