package model

import app.model2.Chapter

/** One page of a book's chapter index; [isEnd] marks the last page. */
data class ChapterPage(val chapters: List<Chapter>, val isEnd: Boolean)
