/*
 * Builds the reader settings panel without an activity and finishes its inflation by hand. It then
 * hooks both listeners so every callback appends a label to one shared list, drives four controls,
 * and checks which callbacks fired and in what order.
 */
package net.lorrefen.freenovel.app.reader;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The settings panel reports a font size step in sp and the panel's buttons to the reader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReaderSettingViewTest {
    @Test
    public void fontStepsAndButtonsReachTheReader() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The theme is set before the view is built, so its AppCompat widgets can resolve their
        // theme attributes.
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        ReaderSettingView view = new ReaderSettingView(context, null);
        // The view comes from its constructor rather than from inflated XML, so the protected
        // inflation hook is called by reflection before any getter is used.
        Method finish = ReaderSettingView.class.getDeclaredMethod("onFinishInflate");
        finish.setAccessible(true);
        finish.invoke(view);
        List<String> events = new ArrayList<>();
        // Both listeners write into the same list, so the final assertion checks the order across
        // them as well.
        view.setSettingChangeListener(new ReaderSettingView.SettingChangeListener() {
            public void onAnimationChanged(int type) { events.add("animation " + type); }
            public void onLineChanged(int type) { events.add("line " + type); }
            public void onThemeChanged(int type) { events.add("font " + type); }
            public void onThemeNameChanged(String themeName) { events.add("theme " + themeName); }
            public void onBrightnessChanged(boolean useSystem, int value) { events.add("brightness " + useSystem); }
        });
        view.setMenuEventListener(new ReaderSettingView.MenuEventListener() {
            public void onCatalogClick() { events.add("catalog"); }
            public void onModeClick() { events.add("mode"); }
            public void onDetailsClick() { events.add("details"); }
            public void onSendCommentsClick() { events.add("comments"); }
            public void onDisplayClick() { events.add("display"); }
            public void onFontSizeChanged(int textSize, int lineSpacing) { events.add("progress"); }
        });
        // Progress 3 is expected to arrive as onThemeChanged(22), labelled "font 22", and not as
        // onFontSizeChanged, since no "progress" entry is expected.
        view.getFontSeekBar().setProgress(3);
        view.getCatalogButton().performClick();
        view.getDetailsButton().performClick();
        view.getBrightnessSystemCheckBox().setChecked(true);
        // A list equality check also proves that no other callback, such as mode or display,
        // fired.
        assertEquals(List.of("font 22", "catalog", "details", "brightness true"), events);
    }
}
