/*
 * Function object usable as a filter lambda; matches ChapterNativeAdItemData instances.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

object RemoveAllChapterNativeAdDataFilter : (ReaderItem2) -> Boolean {
    override fun invoke(it: ReaderItem2): Boolean {
        return it is ChapterNativeAdItemData
    }
}
