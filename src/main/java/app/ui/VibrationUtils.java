/*
 * Gives a 50 ms haptic pulse, as a one-shot VibrationEffect at default amplitude on API 26 and up,
 * or with the duration-only call before that.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.NonNull;

public class VibrationUtils {
    @SuppressLint("MissingPermission")
    public static void vibrate(@NonNull Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) return;

        // Any exception, such as a SecurityException when the VIBRATE permission is missing, is
        // swallowed and does not reach the caller.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(50);
            }
        } catch (Exception ignored) {
        }
    }
}
