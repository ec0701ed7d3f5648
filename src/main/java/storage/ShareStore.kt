package storage

/**
 * Shares not yet confirmed by the server, by id.
 */
object ShareStore {
    private val shares = HashSet<String>()

    @JvmStatic
    fun remove(shareId: String) {
        synchronized(shares) { shares.remove(shareId) }
    }
}
