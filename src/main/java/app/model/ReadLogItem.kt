/*
 * Plain value for one reading-log entry, holding book, chapter, position, read time and an
 * optional cover.
 */
package app.model

data class ReadLogItem(
      val bookId: Int,
      val bookName: String,
      val chapterId: Int,
      val chapterTitle: String,
      val chapterCode: Int,
      val position: Int,
      val readTime: Int,
      val bookCover: Image?

)
