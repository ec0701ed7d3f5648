/*
 * Static Android helpers for package info, opening a store listing, system UI visibility, screen
 * brightness and the soft keyboard. The version and install-time lookups turn a missing package
 * into a fallback value instead of throwing. showSystemBars defers to DelayedViewAction below API
 * 30.
 */
package group.deny.free.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class AppUtils {
    public static long getFirstInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Falls back to the current time, so callers always get a usable timestamp.
            return System.currentTimeMillis();
        }
    }

    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(context.getPackageName(), 128).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 0 is the fallback when the app's own package cannot be found.
            return 0;
        }
    }

    public static void openMarket(Context context, String packageName, String marketPackage) {
        if (TextUtils.isEmpty(packageName)) {
            // With no package name there is nothing to open, so it returns quietly.
            return;
        }
        try {
            Uri parse = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            if (!TextUtils.isEmpty(marketPackage)) {
                intent.setPackage(marketPackage);
            }
            intent.addFlags(268435456);
            context.startActivity(intent);
        } catch (Exception unused) {
            // Retry once without a specific market app
            if (!TextUtils.isEmpty(marketPackage)) {
                // The retry passes an empty market package, so it cannot retry again; a failure
                // with no market package is swallowed.
                openMarket(context, packageName, "");
            }
        }
    }

    public static void setImmersiveMode(View view) {
        // ORs the flags into the current visibility, keeping any flags already set.
        view.setSystemUiVisibility(view.getSystemUiVisibility() | 512 | 1024 | 256 | 4096 | 4 | 2);
    }

    public static void setScreenBrightness(Window window, int brightness) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (brightness < 0) {
            attributes.screenBrightness = -1.0f;
        } else {
            // Scales 0–255 to 0.0–1.0; for example, 128 gives about 0.502. Values above 255 are
            // not clamped, and a negative value sets -1 instead.
            attributes.screenBrightness = (brightness * 1.0f) / 255.0f;
        }
        window.setAttributes(attributes);
    }

    public static void showSystemBars(View view) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController windowInsetsController = view.getWindowInsetsController();
            if (windowInsetsController != null) {
                windowInsetsController.show(WindowInsets.Type.systemBars());
                return;
            }
            // A null controller leaves the bars unchanged.
            return;
        }
        // Before API 30 the flags are cleared by DelayedViewAction type 0 after 50 ms, not
        // immediately.
        view.postDelayed(new DelayedViewAction(view, 0), 50L);
    }

    public static void toggleSoftInput(View view, boolean show) {
        // The token is read up front but is only used for hiding.
        IBinder windowToken = view.getWindowToken();
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
        if (show) {
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(view, 1);
            }
        } else if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }
}
