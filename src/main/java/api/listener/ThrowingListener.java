package api.listener;

import events.Event;
import events.EventCallback;

import java.util.Objects;

public final class ThrowingListener implements EventCallback {
    public static final ThrowingListener INSTANCE = new ThrowingListener();

    @Override
    public final void handle(Event event) {
        Objects.requireNonNull(event);
        // Always fails with a NullPointerException.
        Objects.requireNonNull(null);
        throw null;
    }
}
