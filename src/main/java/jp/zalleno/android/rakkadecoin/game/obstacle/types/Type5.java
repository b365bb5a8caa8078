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
public class Type5 {

    /**
     * Four middle pieces sit between the ends, with the cycle restarting at Ledge1 after Ledge3,
     * for 6 entries in all.
     */
    private static final Class[] classes = new Class[]{
            LedgeLeft.class, Ledge1.class, Ledge2.class,
            Ledge3.class, Ledge1.class, LedgeRight.class
    };

    // Width cached on first use
    private static float cachedWidth;

    public static Class[] getClassesNoGuard() {
        return classes;
    }


    /**
     * Zero means not yet computed, so if TypeUtil yields 0, the width is recomputed on every call.
     */
    public static float getWidthNoGuard() {
        if (cachedWidth == 0) {
            cachedWidth = TypeUtil.getWidth(classes);
        }
        return cachedWidth;
    }
}
