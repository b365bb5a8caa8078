package jp.zalleno.android.rakkadecoin.game.obstacle.types;

import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.FlashObstacle;

/**
 * This class contains details that are useful aggregates of
 * all the sprites listed in classes.
 */
public class SuperCoin {

    private static final Class[] classes = new Class[]{
            FlashObstacle.class,
    };

    // Width cached on first use
    private static float cachedWidth;

    public static Class[] getClassesNoGuard() {
        return classes;
    }


    public static float getWidthNoGuard() {
        // Zero means not yet computed. If TypeUtil gives 0, the width is worked out again on every
        // call.
        if (cachedWidth == 0) {
            cachedWidth = TypeUtil.getWidth(classes);
        }
        return cachedWidth;
    }
}
