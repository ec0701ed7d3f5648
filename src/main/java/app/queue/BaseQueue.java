/*
 * Buffers pool items and hands them out in batches once enough have built up. addItems appends a
 * list only for some response codes. isReady compares the size with config.batchThreshold.
 * takeItems returns up to config.maxBatchSize items, or null when the queue is not ready. Every
 * method is synchronized on the queue instance, on top of the concurrent backing queue.
 */
package app.queue;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import item.PoolItem;
import settings.PoolConfig;

public abstract class BaseQueue<T extends PoolItem> {
    public Queue<T> items = new ConcurrentLinkedQueue<>();
    public PoolConfig config;
    public Queue<String> names;

    public BaseQueue(PoolConfig config, Queue<String> names) {
        super();
        this.config = config;
        this.names = names;
    }

    public synchronized List<PoolItem> takeItems(int adType, int nullPopCount) {
        if (this.isReady(adType)) {
            // The initial capacity is only a sizing hint; the batch can grow up to maxBatchSize.
            ArrayList<PoolItem> targetItems = new ArrayList<>(this.config.batchThreshold);
            while (true) {
                PoolItem item = this.items.poll();
                if (item == null) {
                    break;
                }
                targetItems.add(item);
                // Because the check is equality after each add, a maxBatchSize of 0 or less never
                // matches and the whole queue is drained. With 7 items, threshold 5 and max 3,
                // three are returned and four remain.
                if (targetItems.size() == this.config.maxBatchSize) {
                    break;
                }
            }
            return targetItems;
        }
        return null;
    }

    public synchronized void addItems(int code, List<T> items) {
        // Items are stored only when the code is not -1, 200 or 509. For example, 500 adds the
        // list and 200 drops it.
        if (code != -1 && code != HttpURLConnection.HTTP_OK && code != 509) {
            this.items.addAll(items);
        }
    }

    /**
     * The queue is ready once it holds at least batchThreshold items, whatever adType is.
     */
    public synchronized boolean isReady(int adType) {
        if (adType != 1 && adType != 2) {
            return this.items.size() >= this.config.batchThreshold;
        }
        return items.size() >= config.batchThreshold;
    }
}
