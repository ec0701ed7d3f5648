/*
 * Scales dp by the context's display density, unrounded: 10dp at density 2.5 gives 25.0.
 */
package util;

import android.content.Context;

public class DimensionUtils {
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
