/*
 * Predicate function object returning true only for ChapterNativeAdItemData reader items.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

object RemoveAllAdDataFilter : (ReaderItem2) -> Boolean {
    override fun invoke(it: ReaderItem2): Boolean {
        return it is ChapterNativeAdItemData
    }
}
