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
public class Type4 {

    /**
     * Three middle pieces, one full Ledge1, Ledge2, Ledge3 cycle, sit between LedgeLeft and
     * LedgeRight, for 5 entries.
     */
    private static final Class[] classes = new Class[]{
            LedgeLeft.class, Ledge1.class, Ledge2.class,
            Ledge3.class, LedgeRight.class
    };

    // Width cached on first use
    private static float cachedWidth;

    /**
     * This returns the array itself, not a copy, so writing to it would not refresh cachedWidth.
     */
    public static Class[] getClassesNoGuard() {
        return classes;
    }


    public static float getWidthNoGuard() {
        if (cachedWidth == 0) {
            cachedWidth = TypeUtil.getWidth(classes);
        }
        return cachedWidth;
    }
}
