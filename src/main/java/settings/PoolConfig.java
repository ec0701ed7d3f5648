package settings;

/** The batch sizes of an ad-pool queue (app.queue.BaseQueue). */
public class PoolConfig {
    /** Items a queue must hold before takeItems gives any. */
    public int batchThreshold;
    /** Most items one takeItems gives; 0 or below takes all. */
    public int maxBatchSize;
}
