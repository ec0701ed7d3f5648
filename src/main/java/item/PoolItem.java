package item;

/** An item that the ad-pool queues of app.queue hold. */
public class PoolItem {
}
