// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.transitions.b: a transition whose
// duration the game does not give; it takes DURATION.
package org.cocos2d.transitions;

public class b extends a {
    /** The stand-in's fixed duration, seconds. */
    static final float DURATION = 0.5f;

    private b(org.cocos2d.layers.b next) {
        super(DURATION, next);
    }

    public static b a(org.cocos2d.layers.b next) {
        return new b(next);
    }
}
