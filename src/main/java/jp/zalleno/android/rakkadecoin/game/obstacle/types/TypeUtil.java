/*
 * Adds up the widths that each given sprite class reports through a static method looked up by
 * name with reflection.
 */
package jp.zalleno.android.rakkadecoin.game.obstacle.types;

import java.lang.reflect.InvocationTargetException;

/**
 * Width helpers for the obstacle types.
 */
final class TypeUtil {
    private TypeUtil() {
    }

    /**
     * Sums each sprite class's static getImageWidthNoGuard, called by reflection.
     */
    static float getWidth(Class[] classes) {
        float width = 0.0f;
        for (Class clazz : classes) {
            try {
                // The method must be public, static and return a float; any reflective failure
                // becomes an Error, and an empty array gives 0.
                width += ((Float) clazz.getMethod("getImageWidthNoGuard").invoke(null)).floatValue();
            } catch (NoSuchMethodException e) {
                throw new Error(e);
            } catch (IllegalAccessException e) {
                throw new Error(e);
            } catch (InvocationTargetException e) {
                throw new Error(e);
            }
        }
        return width;
    }
}
