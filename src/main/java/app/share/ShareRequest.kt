package app.share

/**
 * A share sent to the server and kept in [storage.ShareStore] until the server confirms it.
 */
class ShareRequest(@JvmField val shareId: String)
