/*
 * Immutable book record with its chapter contents, an optional cover and a Float score, plus a
 * mutable marked flag declared outside the constructor that selected reads and writes.
 */
package app.model2

data class EndPageBook (
    val bookId: Int,
    val wordCount: Int,
    val label: String,
    val status: Int,
    val subclassId: Int,
    val authorName: String,
    val shortIntro: String,
    val sectionId: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val name: String,
    val bookAddonIcon: String,
    val intro: String,
    val subclassName: String,
    val readNumber: Int,
    val cover: Image?,
    val totalRows: Int,
    val posId: Int,
    val continueChapterId: Int,
    val badgeText: String,
    val recommendText: String,
    val chapters: List<EndPageChapterContent>,
    val score: Float
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and a copy starts at
     * false.
     */
    var marked: Boolean = false

    /**
     * Has no backing field of its own, so reading or writing selected reads or writes marked.
     */
    var selected: Boolean
        get() = marked
        set(value) { marked = value }
}
