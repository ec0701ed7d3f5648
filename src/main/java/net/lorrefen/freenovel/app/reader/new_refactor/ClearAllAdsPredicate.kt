/*
 * True only for native-ad reader items, whatever their page or chapter.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

object ClearAllAdsPredicate : (ReaderItem2) -> Boolean {
    override fun invoke(it: ReaderItem2): Boolean {
        return it is ChapterNativeAdItemData
    }
}
