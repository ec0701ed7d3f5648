/*
 * Callback whose onCallback ignores every result, null included.
 */
package app.callback;

import androidx.annotation.Nullable;

public class NoOpCallback implements Callback {

    @Override
    public void onCallback(@Nullable CallbackResult result) {
        // no-op
    }
}
