/*
 * Provides pooled thorn obstacles and a collision test against only half of the other sprite's
 * bounding box. obtain() reuses a pooled instance whose E() is null. collidesWith() maps the
 * sprite's rect origin through the parent into scratchPoint before comparing the two rects.
 */
package jp.zalleno.android.rakkadecoin.game.obstacle.sprites;

import java.util.ArrayList;
import java.util.Iterator;

import org.cocos2d.nodes.CCNode;

public class GameOverObstacle extends GroupedObstacle {

    public static ArrayList pool;
    /**
     * Static and shared by all instances; every constructor call replaces it, and collidesWith()
     * overwrites it on each call.
     */
    private static org.cocos2d.f.f scratchRect;

    GameOverObstacle() {
        super("thorn.png", true);

        scratchRect = org.cocos2d.f.f.a();
    }

    /*
     * Returns the first free pooled instance, adding a new one to the
     * pool if none is free. Without a pool a new instance is returned.
     */
    public static GameOverObstacle obtain() {
        GameOverObstacle thorn = null;

        if (pool != null) {
            for (Iterator i = pool.iterator(); i.hasNext();) {
                GameOverObstacle someThorn = (GameOverObstacle) i.next();
                // An instance whose E() is null is free for reuse.
                if (someThorn.E() == null) {
                    thorn = someThorn;
                    break;
                }
            }
            if (thorn == null) {
                thorn = new GameOverObstacle();
                pool.add(thorn);
            }
        }

        return thorn == null ? new GameOverObstacle() : thorn;
    }

    public static void createPool() {
        pool = Obstacle.createPool(GameOverObstacle.class.getName());
    }

    public static void stopAll() {
        Obstacle.stopAll(pool);
    }

    @Override
    public final boolean collidesWith(org.cocos2d.f.f boundingBox) {
        boolean collides = false;
        CCNode parent = E();
        // An instance without a parent, such as a free pooled one, never collides.
        if (parent != null) {

            org.cocos2d.f.f rect = y();

            scratchPoint.b(0, 0);
            // The rect keeps its size; only its origin is mapped by the parent into scratchPoint.
            parent.b(rect.a.a, rect.a.b, scratchPoint);

            // This is the image bounds
            org.cocos2d.f.f imageRect = org.cocos2d.f.f.a(
                    scratchPoint.a,
                    scratchPoint.b,
                    rect.b.a,
                    rect.b.b);

            // Halves the height of the other box, so a box 40 high is tested as 20 high from its
            // origin.
            scratchRect.b(boundingBox.a.a,
                    boundingBox.a.b,
                    boundingBox.b.a,
                    boundingBox.b.b / 2f);

            collides = org.cocos2d.f.f.b(imageRect, scratchRect);

        }

        return collides;
    }
}
