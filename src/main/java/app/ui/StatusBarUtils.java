/*
 * Switches status bar icons between dark and light for a Window through one StatusBarImpl, chosen
 * once when the class loads. API 30 and up use the insets controller and API 23 to 29 use the
 * system UI visibility flag. Older systems pick a ROM-specific reflective or flag-based variant by
 * ROM name, or fall back to doing nothing. Each variant reads the current state and changes only
 * the dark-icon bit, leaving other flags alone.
 */
package app.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import util.ListUtils;

public class StatusBarUtils {

    /**
     * Assigned by the static block below; being public and non-final, it can also be replaced by
     * callers.
     */
    public static StatusBarImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            impl = new Api30Impl();

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            impl = new Api23Impl();
        } else {
            // The ROM name is only consulted below API 23, where the platform has no
            // light-status-bar flag, and it is looked up again for each comparison.
            if (ListUtils.getRomName().equals("MIUI")) {
                impl = new MiuiImpl();
            } else if (ListUtils.getRomName().equals("FLYME")) {
                impl = new MeizuImpl();
            } else if (ListUtils.getRomName().equals("OPPO")) {
                impl = new OppoImpl();
            } else {
                impl = new NoOpImpl();
            }
        }
    }

    public interface StatusBarImpl {
        void setDarkStatusIcon(Window window, boolean dark);
    }

    public static class NoOpImpl implements StatusBarImpl {
        @Override
        public void setDarkStatusIcon(Window window, boolean dark) {
        }
    }

    @TargetApi(23)
    public static class Api23Impl extends NoOpImpl {
        @Override
        public void setDarkStatusIcon(Window window, boolean dark) {
            // The light-status-bar flag only takes effect when the window draws its own system bar
            // backgrounds, so this flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor=window.getDecorView();
            // Read-modify-write keeps every other visibility bit, so a fullscreen or layout flag
            // that is already set stays set.
            int vis=decor.getSystemUiVisibility();
            if (dark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(vis);
        }
    }

    @TargetApi(30)
    public static class Api30Impl extends NoOpImpl {
        @Override
        public void setDarkStatusIcon(Window window, boolean dark) {
            WindowInsetsController controller = window.getInsetsController();
            if (dark) {
                if (controller != null) {
                    // The second argument is the mask, so only the light-status-bar appearance bit
                    // changes; passing 0 as the value below clears that same bit, and a window
                    // without a controller is left as it is.
                    controller.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    );
                }
            } else {
                if (controller != null) {
                    controller.setSystemBarsAppearance(
                            0,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    );
                }
            }
        }
    }

    public static class MiuiImpl implements StatusBarImpl {
        @Override
        public void setDarkStatusIcon(Window window, boolean dark) {
            Class<? extends Window> clazz = window.getClass();
            // If the ROM lacks the class, field or method, the reflective lookup throws, the trace
            // is printed and the icons stay unchanged.
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
                method.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);//第一个参数是需要修改的值，第二个值是mask的意思，设置修改哪些位
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class MeizuImpl implements StatusBarImpl {
        @Override
        public void setDarkStatusIcon(Window window, boolean dark) {
            WindowManager.LayoutParams lp = window.getAttributes();
            try {
                Field darkFlag = lp.getClass()
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                darkFlag.setAccessible(true);
                // The bit to toggle is read from the LayoutParams object rather than written into
                // the code, so it follows whatever value the ROM defines.
                int bit = darkFlag.getInt(lp);
                Field meizuFlags = lp.getClass()
                        .getDeclaredField("meizuFlags");
                meizuFlags.setAccessible(true);
                int origin = meizuFlags.getInt(lp);
                int value = origin;
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                // The field is written only when the bit actually changes; asking for dark icons
                // when they are already dark writes nothing.
                if (value != origin) meizuFlags.setInt(lp, value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static class OppoImpl implements StatusBarImpl {

        @Override
        public void setDarkStatusIcon(Window window, boolean dark) {
            // The SDK level is checked here as well, so on API 23 or later this sets the standard
            // flag like Api23Impl, on API 22 it toggles a raw bit, and below 22 it only adds the
            // bar-background flag and writes the visibility back unchanged.
            int sdkInt = Build.VERSION.SDK_INT;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            if (sdkInt >= 23) {
                if (dark) {
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            } else if (sdkInt >= 22) {
                if (dark) {
                    systemUiVisibility |= 0x00000010;
                } else {
                    systemUiVisibility &= ~0x00000010;
                }
            }
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }
}
