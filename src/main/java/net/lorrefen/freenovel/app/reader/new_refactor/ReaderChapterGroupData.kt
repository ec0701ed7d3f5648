/*
 * Holds the reader items for one chapter.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

/**
 * Equality and hashCode use only chapterId, because items is declared in the body.
 */
data class ReaderChapterGroupData(val chapterId: Int) {
    val items = mutableListOf<ReaderItem2>()

    /**
     * Releases every native ad with its loader before it empties the list.
     */
    fun destroyAds() {
        items.forEach {
            if (it is ChapterNativeAdItemData) {
                it.nativeAdLoader?.destroy(it.nativeAd)
            }
        }
        items.clear()
    }

    /**
     * Unlike destroyAds, this does not release ads held by the old items.
     */
    fun replaceItems(newItems: List<ReaderItem2>) {
        items.clear()
        items.addAll(newItems)
    }
}
