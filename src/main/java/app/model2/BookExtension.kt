/*
 * Holds per-book reading state for bookId: chapter and index positions, last chapter title and
 * read time, favorite and auto-subscribe flags, and badge text and color.
 */
package app.model2

/**
 * userId is the only nullable field here, so readers must handle null.
 */
data class BookExtension(
    /** 作品ID */
    val bookId: Int,
    /** 章节ID */
    val chapterId: Int,
    /** 章节浏览位置 */
    val chapterPosition: Int,
    /** 目录浏览位置 */
    val indexPosition: Int,
    /** 阅读的章节名 */
    val chapterTitle: String,
    /** 阅读时间戳 */
    val readTime: Long,
    /** 是否加收藏 */
    val favorite: Boolean,
    /** 自动订阅 */
    val autoSubscribe: Boolean,
    /** 用户ID */
    val userId: Int?,
    val isGive: Boolean,
    val badgeText: String,
    val badgeColor: String
)
