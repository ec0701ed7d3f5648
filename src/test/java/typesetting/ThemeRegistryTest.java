/*
 * Looks up reader themes through ThemeRegistry.provider and checks that each of six ids gives a
 * theme with that id. Only "night.theme" may report night, and an unknown id must fall back to
 * "theme.1". An OptionConfig built on the night theme must report night and the theme's text
 * colour. theme.4's page drawable must be a ColorDrawable given back as the same instance on a
 * repeated call.
 */
package typesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;

import group.deny.reader.config.OptionConfig;
import group.deny.reader.config.OptionTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The reader's theme ids (settings panel and night mode) give the themes of app/theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeRegistryTest {
    @Test
    public void eachIdGivesItsTheme() {
        for (String id : new String[] {"theme.1", "theme.2", "theme.3", "theme.4", "theme.5", "night.theme"}) {
            OptionTheme theme = ThemeRegistry.provider.lookup(id);
            assertEquals(id, theme.getId());
            // isNight must be true for "night.theme" and false for the five "theme.N" ids.
            assertEquals(id.equals("night.theme"), theme.isNight());
        }
    }

    @Test
    public void unknownIdGivesTheFirstTheme() {
        // "default.light" is not among the six ids, so it exercises the fallback.
        assertEquals("theme.1", ThemeRegistry.provider.lookup("default.light").getId());
    }

    @Test
    public void configReadsTheThemeColours() {
        OptionTheme night = ThemeRegistry.provider.lookup("night.theme");
        OptionConfig config = new OptionConfig(night);
        assertTrue(config.isNightTheme());
        assertEquals(night.getTextColor(), config.getThemeTextColor());
        OptionTheme gray = ThemeRegistry.provider.lookup("theme.4");
        assertFalse(gray.isNight());
        // The cast throws ClassCastException if the drawable is not a ColorDrawable.
        ColorDrawable page = (ColorDrawable) gray.getDrawable(RuntimeEnvironment.getApplication(), false);
        // assertSame checks identity, so the second call must return the same instance, not merely
        // an equal colour.
        assertSame(page, gray.getDrawable(RuntimeEnvironment.getApplication(), false));
    }
}
