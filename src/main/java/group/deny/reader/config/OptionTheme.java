/*
 * A reader theme choice: an id, background and text values, a drawable that depends on night mode,
 * and a night flag.
 */
package group.deny.reader.config;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface OptionTheme {
    String getId();
    int getBackground();
    int getTextColor();
    Drawable getDrawable(Context context, boolean night);
    boolean isNight();
}
