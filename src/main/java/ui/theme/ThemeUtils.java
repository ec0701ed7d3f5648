/*
 * Static color helpers for themed UI: they resolve color attributes from a context or a view's
 * theme, test whether a color reads as light, and tint one color with a fraction of another.
 */
package ui.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

public class ThemeUtils {
    @ColorInt
    public static int resolveAttrColor(@NonNull Context context, @AttrRes int attrResId,
            @ColorInt int defaultColor) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attrResId);
        // Returns the resolved value's raw data, which is the ARGB value for a color attribute;
        // defaultColor is used only when the theme does not resolve the attribute.
        return typedValue != null ? typedValue.data : defaultColor;
    }

    @ColorInt
    public static int resolveViewAttrColor(@NonNull View view, @AttrRes int attrResId) {
        Context _context = view.getContext();
        // Unlike resolveAttrColor there is no fallback: an unresolved attribute throws, and the
        // view's class name is included in the error.
        return MaterialAttributes.resolveOrThrow(_context, attrResId, view.getClass().getCanonicalName());
    }

    public static boolean isLightColor(@ColorInt int color) {
        if (color == Color.TRANSPARENT) {
            return false;
        }
        // Luminance runs from 0.0 to 1.0 and ignores alpha, so white (1.0) is light and black
        // (0.0) is not; only the exact value 0 is caught by the transparent check above.
        return ColorUtils.calculateLuminance(color) > 0.5;
    }

    @ColorInt
    public static int blendColor(@ColorInt int color1, @ColorInt int color2,
            @FloatRange(from = 0.0, to = 1.0) float ratio) {
        // Only color2's alpha is scaled. An opaque color2 with ratio 0.5 gets alpha round(127.5) =
        // 128 and is then composited over color1, giving about an even mix; ratio 0 leaves color1
        // unchanged.
        int realAlpha = Math.round(Color.alpha(color2) * ratio);
        int realColor2 = ColorUtils.setAlphaComponent(color2, realAlpha);
        return ColorUtils.compositeColors(realColor2, color1);
    }
}
