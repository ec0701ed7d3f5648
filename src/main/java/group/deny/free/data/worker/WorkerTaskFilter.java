/*
 * Shared function object for worker pipelines: as a consumer it saves a rewards config's check-in,
 * and as a predicate it passes non-empty sets.
 */
package group.deny.free.data.worker;

import java.util.Set;

import app.model2.RewardsConfig;
import reactive.Consumer;
import reactive.Predicate;

public final class WorkerTaskFilter implements Predicate, Consumer {
    /**
     * Both instances behave the same; the two names only mark the role each one is used in.
     */
    public static final WorkerTaskFilter CONSUMER_INSTANCE = new WorkerTaskFilter();
    public static final WorkerTaskFilter PREDICATE_INSTANCE = new WorkerTaskFilter();

    @Override
    public void accept(Object obj) {
        RewardsConfigWorker$doWork$2.saveCheckIn((RewardsConfig) obj);
    }

    @Override
    public boolean test(Object obj) {
        return BookHistoryPullWorker$doWork$2.isNotEmpty((Set) obj);
    }
}
