package app.pool

/** Keeps up to [capacity] reusable items (the reader's ads) for the next page that needs one. */
class ItemPool<T>(val capacity: Int) {
    private val items = ArrayList<T>()
    val size: Int get() = items.size

    /** The item kept last, or null when the pool is empty. */
    fun acquire(): T? = items.removeLastOrNull()

    /** False when the pool is full or already holds the item. */
    fun release(item: T): Boolean = items.size < capacity && item !in items && items.add(item)
}
