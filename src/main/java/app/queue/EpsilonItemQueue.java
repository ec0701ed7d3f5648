/*
 * A PoolItem queue whose batching and readiness come entirely from BaseQueue.
 */
package app.queue;

import java.util.Queue;

import item.PoolItem;
import settings.PoolConfig;

public class EpsilonItemQueue extends BaseQueue<PoolItem> {
    public EpsilonItemQueue(PoolConfig poolConfig, Queue<String> queue) {
        super(poolConfig, queue);
    }
}
