/*
 * Holds one chapter's text together with its laid-out words, title lines and pages, plus a mutable
 * reading cursor.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import app.text.TextLine
import app.text.TextPageBase
import app.text.TextWord

class ChapterContent(
    val chapterId: Int,
    val chapterIndex: Int,
    val wordCount: Int,
    val title: String,
    val content: String,
    val isLocked: Boolean = false,
    val words: MutableList<TextWord> = mutableListOf(),
    val titleLines: MutableList<TextLine> = mutableListOf(),
    val pages: MutableList<TextPageBase.TextPage> = mutableListOf(),
    val isLastChapter: Boolean = false
) {
    /**
     * The cursor fields start at zero and are not checked here against the size of pages.
     */
    var currentPage: Int = 0
    var currentLine: Int = 0

}
