// Plain stand-in for the cocos2d engine class org.cocos2d.particlesystem.CCParticleSystem: an emitter that
// keeps its settings (no particles are simulated or drawn).
package org.cocos2d.particlesystem;

import java.util.LinkedHashMap;

import org.cocos2d.f.l;
import org.cocos2d.nodes.CCNode;

public class CCParticleSystem extends CCNode {
    /** The settings by name, as given. */
    final LinkedHashMap<String, Object> settings = new LinkedHashMap<String, Object>();
    final int totalParticles;
    private org.cocos2d.nodes.l texture;
    private boolean active = true;

    CCParticleSystem(int totalParticles) {
        this.totalParticles = totalParticles;
    }

    public void a(org.cocos2d.nodes.l texture) {
        this.texture = texture;
    }

    public void a(l startColor) {
        settings.put("startColor", startColor);
    }

    public void b(l endColor) {
        settings.put("endColor", endColor);
    }

    public void c(l startColorVar) {
        settings.put("startColorVar", startColorVar);
    }

    public void d(l endColorVar) {
        settings.put("endColorVar", endColorVar);
    }

    public void setRadialAccel(float v) {
        settings.put("radialAccel", v);
    }

    public void setRadialAccelVar(float v) {
        settings.put("radialAccelVar", v);
    }

    public void setLife(float v) {
        settings.put("life", v);
    }

    public void setLifeVar(float v) {
        settings.put("lifeVar", v);
    }

    /** (Re)starts emitting. */
    public void j() {
        // Only a flag here. A cocos2d emitter's restart also clears its live particles and elapsed
        // time, but this stub has neither.
        active = true;
    }

    /** Stops emitting. */
    public void k() {
        active = false;
    }

    @Override
    public String toString() {
        return "particles " + texture + (active ? " on" : " off");
    }
}
