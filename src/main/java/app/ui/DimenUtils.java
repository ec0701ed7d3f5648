/*
 * Converts density-independent and scale-independent sizes to pixels using the system-wide display
 * metrics rather than any Context's, with one int-rounding variant and several float variants.
 */
package app.ui;

import android.content.res.Resources;
import android.util.TypedValue;

public class DimenUtils {
    @Deprecated
    public static int dipToPx(int dipValue) {
        // Math.round rounds half up, so at density 1.5 an input of 3 gives 4.5 and returns 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                Resources.getSystem().getDisplayMetrics()));
    }

    public static float dpToPx(float dipValue) { return dipToPxFloat(dipValue); }

    public static float dipToPxFloat(float dipValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                Resources.getSystem().getDisplayMetrics());
    }

    public static float dipToPxFloat(int dipValue) {
        return dipToPxFloat((float) dipValue);
    }

    public static float spToPx(float spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                Resources.getSystem().getDisplayMetrics());
    }
}
