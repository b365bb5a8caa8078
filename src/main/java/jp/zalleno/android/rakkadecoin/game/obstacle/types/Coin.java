package jp.zalleno.android.rakkadecoin.game.obstacle.types;

/**
 * This class contains details that are useful aggregates of
 * all the sprites listed in classes.
 */
public class Coin {

    private static final Class[] classes = new Class[]{
            jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Coin.class,
    };

    // Width cached on first use
    private static float cachedWidth;

    /**
     * The same array is returned, not a copy. Writing into it would not reset cachedWidth.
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
