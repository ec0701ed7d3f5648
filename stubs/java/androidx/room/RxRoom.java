// Stand-in for room-rxjava2 2.2.x (androidx.room.RxRoom), not served here for the room 2.2 used: a Flowable that
// runs the query on subscription and again each time one of the named tables is invalidated; a null result is
// not emitted.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

public final class RxRoom {

    private RxRoom() {
    }

    public static <T> Flowable<T> createFlowable(RoomDatabase database, boolean inTransaction, String[] tableNames, Callable<T> callable) {
        Scheduler scheduler = Schedulers.from(inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
        Flowable<Object> changes = Flowable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) emitter.onNext(tables);
                }
            };
            if (!emitter.isCancelled()) {
                database.getInvalidationTracker().addObserver(observer);
                emitter.setDisposable(Disposables.fromAction(() -> database.getInvalidationTracker().removeObserver(observer)));
            }
            if (!emitter.isCancelled()) emitter.onNext(tableNames);
        }, BackpressureStrategy.LATEST);
        return changes.subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(scheduler)
                .flatMapMaybe(change -> Maybe.fromCallable(callable));
    }
}
