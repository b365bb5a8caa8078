/*
 * Drives one shared bonus sprite that shows coin_1.png with a star particle burst. create() builds
 * the instance, and tryObtain() hands it out with an 80% chance while the static available flag is
 * set. a() clears that flag and schedules respawnSequence, which sets it again 20 seconds later.
 * onCollide() tears down the particles and the sprite, while reset() drops the sprite and restores
 * availability at once.
 */
package jp.zalleno.android.rakkadecoin.game.obstacle.sprites;

import com.badlogic.gdx.math.MathUtils;

import jp.zalleno.android.rakkadecoin.MainActivity;

import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.particlesystem.CCParticleSystem;

/**
 * Only one instance is used, held in instance. Once a() runs, tryObtain() returns null until the
 * 20-second respawn sequence ends or reset() runs.
 */
public class FlashObstacle extends Obstacle {

    public static FlashObstacle instance;
    private static final org.cocos2d.f.l startColor = new org.cocos2d.f.l(1.0f, 1.0f, 1.0f, 1.0f);
    private static final org.cocos2d.f.l endColor = new org.cocos2d.f.l(1.0f, 1.0f, 1.0f, 1.0f);
    private static final org.cocos2d.f.l startColorVar = new org.cocos2d.f.l(1.0f, 1.0f, 0.0f, 0.2f);
    private static final org.cocos2d.f.l endColorVar = new org.cocos2d.f.l(1.0f, 1.0f, 0.0f, 0.2f);

    /**
     * Cached by getImageWidthNoGuard(); zero means not yet measured, so a texture width of 0 would
     * be read again on every call.
     */
    private static float imageWidth;
    private CCParticleSystem particles;
    org.cocos2d.f.e homePoint;

    private CCMoveTo moveToAction;
    private CCSequence moveSequence;
    private CCSequence respawnSequence;

    /**
     * Static and shared by every caller; it stays false until create() runs, which keeps
     * tryObtain() from touching a null instance.
     */
    static boolean available;

    FlashObstacle() {
        super("coin_1.png", true);
        a(org.cocos2d.f.j.e);
        homePoint = org.cocos2d.f.e.b();
        moveToAction = CCMoveTo.a(0.125f, org.cocos2d.f.e.a());

        // The first step reads homePoint when the sequence runs, not when it is built, so the
        // sprite is placed at homePoint's current coordinates before the 0.125-second move; the
        // last step calls J() on the sprite.
        moveSequence = CCSequence.a(org.cocos2d.actions.instant.b.a(new org.cocos2d.actions.a() {
            @Override
            public final void a() {
                c(homePoint.a, homePoint.b);
                FlashObstacle.this.a(org.cocos2d.f.j.a);
            }
        }),
                moveToAction,
                org.cocos2d.actions.instant.b.a(new org.cocos2d.actions.a() {
                    @Override
                    public final void a() {
                        J();
                    }
                })
        );
        // Built once and reused; a() starts it only while available is true, so it cannot be
        // started a second time before the flag is set again.
        respawnSequence = CCSequence.a(CCDelayTime.a(20f),
                org.cocos2d.actions.instant.b.a(new org.cocos2d.actions.a() {
                    @Override
                    public final void a() {
                        available = true;
                    }
                }));

        available = true;

        initParticles();
    }

    private void initParticles() {
        // tryObtain() calls this on every successful obtain, so the previous particle system gets
        // J() before a new one replaces it.
        if (particles != null) particles.J();

        particles = org.cocos2d.particlesystem.a.d();
        particles.a(org.cocos2d.nodes.m.a().a("stars_grayscale.png"));
        particles.setRadialAccel(MainActivity.scaleWidth(1.25f));
        particles.setRadialAccelVar(MainActivity.scaleWidth(1.25f));
        // Life 0.4 s with a 0.4 s variance, so a particle lives from 0 to 0.8 s.
        particles.setLife(0.4f);
        particles.setLifeVar(0.4f);
        particles.a(startColor);
        particles.b(endColor);
        particles.c(startColorVar);
        particles.d(endColorVar);
        // Places the emitter at half of each of v()'s two values, each scaled through
        // MainActivity.
        particles.c(MainActivity.scaleWidth(v().a / 2),
                MainActivity.scaleHeight(v().b / 2));
        particles.j();
        a(particles);
    }

    public static FlashObstacle getInstance() {
        return instance;
    }

    public static FlashObstacle tryObtain() {
        FlashObstacle flashObstacle = null;

        if (available) {
            // MathUtils.random(1, 10) includes both ends, so 8 of the 10 outcomes pass, giving an
            // 80% chance while available.
            if (MathUtils.random(1, 10) <= 8) {
                instance.initParticles();
                flashObstacle = instance;
            }
        }

        return flashObstacle;
    }

    public static void create() {
        instance = new FlashObstacle();
    }

    public static void reset() {
        // Throws NullPointerException if create() has not run yet.
        instance.J();
        available = true;
    }

    @Override
    public final void a() {
        super.a();

        if (available) {

            available = false;
            E().a(respawnSequence);
        }
    }

    public static float getImageWidthNoGuard() {
        if (imageWidth == 0) {
            imageWidth = LedgeObstacle.getTextureWidth("coin_1.png");
        }
        return imageWidth;
    }

    @Override
    public final void onCollide(CCSprite withSprite) {
        // The particles are stopped and dropped before the sprite's own J().
        particles.k();
        particles.J();
        J();
    }

    public final void pauseRespawn() {
        // c() may return null, in which case neither pausing nor resuming does anything.
        CCNode target = respawnSequence.c();
        if (target != null) {
            target.O();
        }
    }

    public final void resumeRespawn() {
        CCNode target = respawnSequence.c();
        if (target != null) {
            target.N();
        }
    }
}
