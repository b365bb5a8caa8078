package jp.zalleno.android.rakkadecoin.game.obstacle.types;

import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Ledge1;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Ledge2;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.LedgeLeft;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.LedgeRight;

/**
 * This class contains details that are useful aggregates of
 * all the sprites listed in classes.
 */
public class Type3 {

    /**
     * Two middle pieces, Ledge1 then Ledge2, sit between LedgeLeft and LedgeRight, for 4 entries.
     */
    private static final Class[] classes = new Class[]{
            LedgeLeft.class, Ledge1.class, Ledge2.class, LedgeRight.class
    };

    // Width cached on first use
    private static float cachedWidth;

    public static Class[] getClassesNoGuard() {
        return classes;
    }


    /**
     * Zero marks the width as not computed, so a result of 0 is worked out again on every call.
     */
    public static float getWidthNoGuard() {
        if (cachedWidth == 0) {
            cachedWidth = TypeUtil.getWidth(classes);
        }
        return cachedWidth;
    }
}
