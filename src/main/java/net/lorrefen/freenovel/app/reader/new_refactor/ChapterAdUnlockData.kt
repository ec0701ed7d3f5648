/*
 * Describes a reader list item for a chapter unlocked by watching an ad; its view type is 2.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

data class ChapterAdUnlockData(
    val chapterId: Int,
    var chapterName: String = "",
    val direction: Int,
    var position: Int = 0,
    var dependOnChapterId: Int = -1,
    var price: Int = 0
) : ReaderItem2 {
    override val itemType: Int
        get() = 2
}
