// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.particlesystem.a: a preset emitter.
package org.cocos2d.particlesystem;

public class a extends CCParticleSystem {
    private a() {
        super(50);
        setLife(1f);
    }

    public static CCParticleSystem d() {
        return new a();
    }
}
