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
public class Type7 {

    /**
     * Six middle pieces, two full Ledge1, Ledge2, Ledge3 cycles, sit between LedgeLeft and
     * LedgeRight, for 8 entries.
     */
    private static final Class[] classes = new Class[]{
            LedgeLeft.class, Ledge1.class, Ledge2.class,
            Ledge3.class, Ledge1.class, Ledge2.class,
            Ledge3.class, LedgeRight.class
    };

    // Width cached on first use
    private static float cachedWidth;

    public static Class[] getClassesNoGuard() {
        return classes;
    }


    /**
     * Zero stands for not computed, so a width of 0 from TypeUtil is worked out again each call.
     */
    public static float getWidthNoGuard() {
        if (cachedWidth == 0) {
            cachedWidth = TypeUtil.getWidth(classes);
        }
        return cachedWidth;
    }
}
