/*
 * Immutable value tying a chapter id, position, direction and auto-flip flag to its ChapterItem.
 */
package group.deny.free.reader

data class ContentItem(
    val chapterId: Int,
    val position: Int,
    val direction: Int,
    val autoFlip: Boolean,
    val chapterItem: ChapterItem
)
