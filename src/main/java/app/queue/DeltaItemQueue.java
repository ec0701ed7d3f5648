/*
 * Concrete BaseQueue over PoolItem; it only passes its configuration and names through.
 */
package app.queue;

import java.util.Queue;

import item.PoolItem;
import settings.PoolConfig;

public class DeltaItemQueue extends BaseQueue<PoolItem> {
    public DeltaItemQueue(PoolConfig poolConfig, Queue<String> queue) {
        super(poolConfig, queue);
    }
}
