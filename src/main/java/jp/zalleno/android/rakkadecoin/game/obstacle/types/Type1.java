package jp.zalleno.android.rakkadecoin.game.obstacle.types;

import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.LedgeLeft;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.LedgeRight;

/**
 * This class contains details that are useful aggregates of
 * all the sprites listed in classes.
 */
public class Type1 {

    /**
     * Only the two end pieces, with no middle ledge: 2 entries.
     */
    private static final Class[] classes = new Class[]{
            LedgeLeft.class, LedgeRight.class
    };

    // Width cached on first use
    private static float cachedWidth;

    /**
     * This returns the array itself, so changing it would leave cachedWidth stale.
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
