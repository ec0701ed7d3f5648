package app.callback;

/** The result a {@link Callback} is given. */
public class CallbackResult {
}
