package jp.zalleno.android.rakkadecoin.game.obstacle.sprites;

import java.util.ArrayList;
import java.util.Iterator;

import jp.zalleno.android.rakkadecoin.MainActivity;

public class LedgeRight extends LedgeObstacle {

    public static ArrayList pool;
    private static float imageWidth;

    /**
     * Evaluated once when the class loads as scaleWidth(10) negated. Every new instance starts
     * with this padding.
     */
    private static float initialPadding = -MainActivity.scaleWidth(10.0f);

    LedgeRight() {
        super("ledge_right.png");
        padding = initialPadding;
    }

    /*
     * Returns the first free pooled instance, adding a new one to the
     * pool if none is free. Without a pool a new instance is returned.
     */
    public static LedgeRight obtain() {
        LedgeRight ledgeRight = null;

        if (pool != null) {
            for (Iterator i = pool.iterator(); i.hasNext();) {
                LedgeRight someLedgeRight = (LedgeRight) i.next();
                // An instance whose E() is null is free for reuse.
                if (someLedgeRight.E() == null) {
                    ledgeRight = someLedgeRight;
                    break;
                }
            }
            if (ledgeRight == null) {
                ledgeRight = new LedgeRight();
                pool.add(ledgeRight);
            }
        }

        // With no pool, each call builds a fresh instance that is kept in no list.
        return ledgeRight == null ? new LedgeRight() : ledgeRight;
    }

    public static void createPool() {
        pool = Obstacle.createPool(LedgeRight.class.getName());
    }

    public static void stopAll() {
        Obstacle.stopAll(pool);
    }

    public static float getImageWidthNoGuard() {
        // Zero doubles as "not measured yet", so a texture reporting width 0 would be read again
        // on every call.
        if (imageWidth == 0) {
            imageWidth = getTextureWidth("ledge_right.png");
        }
        return imageWidth;
    }


}
