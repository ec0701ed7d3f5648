/*
 * Recursive chapter record: prevChapter and nextChapter are nullable ChapterDetail values, so the
 * nesting can stop.
 */
package app.model2

data class ChapterDetail(
    val id: Int,
    val name: String,
    val vip: Int,
    val prevChapter: ChapterDetail?,
    val nextChapter: ChapterDetail?,
    val content: String,
    val hash: Int,
    val hint: ChapterHint?,
    val chapterCode: Int
)
