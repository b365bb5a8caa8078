/*
 * Lists the sprite classes of a thirteen-piece ledge: LedgeLeft, three Ledge1-Ledge2-Ledge3 runs,
 * an extra Ledge1 and Ledge2, then LedgeRight. It also caches a width that TypeUtil computes from
 * that list.
 */
package jp.zalleno.android.rakkadecoin.game.obstacle.types;

import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Ledge1;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Ledge2;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Ledge3;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.LedgeLeft;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.LedgeRight;

/**
 * This class contains details that are useful aggregates of
 * all the sprites listed in classes.
 */
public class Type12 {

    private static final Class[] classes = new Class[]{
            LedgeLeft.class,
            Ledge1.class, Ledge2.class, Ledge3.class,
            Ledge1.class, Ledge2.class, Ledge3.class,
            Ledge1.class, Ledge2.class, Ledge3.class,
            Ledge1.class, Ledge2.class, LedgeRight.class
    };

    // Width cached on first use
    private static float cachedWidth;

    /**
     * Hands out the array itself, so writing into its entries changes the list for every later
     * user.
     */
    public static Class[] getClassesNoGuard() {
        return classes;
    }


    public static float getWidthNoGuard() {
        // The cache counts as empty while it holds 0, so a width of 0 is recomputed on every call.
        if (cachedWidth == 0) {
            cachedWidth = TypeUtil.getWidth(classes);
        }
        return cachedWidth;
    }
}
