/*
 * PoolItem queue that just passes its config and name queue to BaseQueue.
 */
package app.queue;

import java.util.Queue;

import item.PoolItem;
import settings.PoolConfig;

public class ZetaItemQueue extends BaseQueue<PoolItem> {
    public ZetaItemQueue(PoolConfig poolConfig, Queue<String> queue) {
        super(poolConfig, queue);
    }
}
