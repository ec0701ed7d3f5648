package app.model2

/**
 * Only chapterIds and isPaid become properties; the other constructor parameters are not stored,
 * and equality is by identity.
 */
class ChapterBatch(val chapterIds: IntArray,extraLong1: Long,extraLong2: Long,discountRelief: String,val isPaid:Boolean)
