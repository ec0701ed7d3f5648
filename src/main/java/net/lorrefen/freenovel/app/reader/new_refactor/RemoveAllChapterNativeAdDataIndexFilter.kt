/*
 * Singleton predicate; true exactly when a ReaderItem2 is ChapterNativeAdItemData or subtype.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

object RemoveAllChapterNativeAdDataIndexFilter : (ReaderItem2) -> Boolean {
    override fun invoke(it: ReaderItem2): Boolean {
        return it is ChapterNativeAdItemData
    }
}
