package jp.zalleno.android.rakkadecoin.game.obstacle.types;

import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Ledge1;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.LedgeLeft;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.LedgeRight;

/**
 * This class contains details that are useful aggregates of
 * all the sprites listed in classes.
 */
public class Type2 {

    /**
     * One Ledge1 sits between the two end pieces, for 3 entries with LedgeLeft first.
     */
    private static final Class[] classes = new Class[]{
            LedgeLeft.class, Ledge1.class, LedgeRight.class
    };

    // Width cached on first use
    private static float cachedWidth;

    /**
     * The array itself is returned, so changing it leaves cachedWidth stale.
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
