/*
 * Holds one shared RxJava computation scheduler that callers reach through a single field.
 */
package scheduling;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The app's shared schedulers. */
public final class AppSchedulers {
    public static final Scheduler computationScheduler = Schedulers.computation();

    private AppSchedulers() {
    }
}
