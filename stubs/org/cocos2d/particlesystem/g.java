// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.particlesystem.g (CCQuadParticleSystem):
// an emitter of a given capacity that keeps its settings.
package org.cocos2d.particlesystem;

import org.cocos2d.f.e;

public class g extends CCParticleSystem {
    public g(int totalParticles) {
        super(totalParticles);
    }

    public void setDuration(float v) {
        settings.put("duration", v);
    }

    public void setSpeed(float v) {
        settings.put("speed", v);
    }

    public void setSpeedVar(float v) {
        settings.put("speedVar", v);
    }

    public void setTangentialAccel(float v) {
        settings.put("tangentialAccel", v);
    }

    public void setTangentialAccelVar(float v) {
        settings.put("tangentialAccelVar", v);
    }

    public void setAngle(float v) {
        settings.put("angle", v);
    }

    public void setAngleVar(float v) {
        settings.put("angleVar", v);
    }

    public void setStartSpin(float v) {
        settings.put("startSpin", v);
    }

    public void setStartSpinVar(float v) {
        settings.put("startSpinVar", v);
    }

    public void setEndSpin(float v) {
        settings.put("endSpin", v);
    }

    public void setEndSpinVar(float v) {
        settings.put("endSpinVar", v);
    }

    public void setStartSize(float v) {
        settings.put("startSize", v);
    }

    public void setStartSizeVar(float v) {
        settings.put("startSizeVar", v);
    }

    public void setEndSize(float v) {
        settings.put("endSize", v);
    }

    public void setEmissionRate(float v) {
        settings.put("emissionRate", v);
    }

    /** Particle count. */
    public int f() {
        return totalParticles;
    }

    /** Particle life, seconds. */
    public float i() {
        Object life = settings.get("life");
        return life == null ? 0 : (Float) life;
    }

    /** Unknown configuration step (kept as a flag). */
    public void g() {
        settings.put("g", true);
    }

    /** Unknown last configuration step (kept as a flag). */
    public void h() {
        settings.put("h", true);
    }

    /** Unknown flag. */
    public void a(boolean flag) {
        settings.put("flag", flag);
    }

    /** Point setting (position variance or gravity), set to zero by the game. */
    public void e(e p) {
        settings.put("e", e.c(p.a, p.b));
    }

    /** Point setting, set to zero at game over. */
    public void d(e p) {
        settings.put("d", e.c(p.a, p.b));
    }
}
