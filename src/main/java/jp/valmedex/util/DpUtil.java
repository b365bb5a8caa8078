/*
 * Converts density-independent pixels to physical pixels for the current display.
 */
package jp.valmedex.util;

import android.content.Context;

final class DpUtil {

    public static int dpToPixels(Context context, int dps) {
        if (null == context) {
            return 0;
        }

        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5 +
        // 0.5 = 5.0, giving 5; a null context gives 0.
        return (int) (dps * scale + 0.5f);
    }

}
