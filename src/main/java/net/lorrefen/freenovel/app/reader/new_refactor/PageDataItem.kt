/*
 * One laid-out text page of a chapter, as shown in the reader list.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import app.text.TextLine
import app.text.TextPageBase

data class PageDataItem(
    val chapterId: Int,
    val content: String,
    val title: String,
    val pageIndex: Int,
    val pageTotalSize: Int,
    val titleLines: List<TextLine>,
    val page: TextPageBase.TextPage,
    var adapterPosition: Int = -1,
) : ReaderItem2 {
    override val itemType: Int
        get() = ITEM_TYPE_TEXT_PAGE
}
