/*
 * A stateless EventHandler shared through INSTANCE. handle first rejects a null event and then
 * ends by throwing, so any dispatch that reaches it passes an exception back to the caller.
 */
package api.listener;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Objects;

public final class ThrowingListener implements EventHandler {
    public static final ThrowingListener INSTANCE = new ThrowingListener();

    @Override
    public final void handle(Event event) {
        Objects.requireNonNull(event);
        // Always fails with a NullPointerException.
        Objects.requireNonNull(null);
        throw null;
    }
}
