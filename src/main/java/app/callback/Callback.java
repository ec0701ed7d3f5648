package app.callback;

import androidx.annotation.Nullable;

/** A callback that takes one result (NoOpCallback is its do-nothing form). */
public interface Callback {
    void onCallback(@Nullable CallbackResult result);
}
