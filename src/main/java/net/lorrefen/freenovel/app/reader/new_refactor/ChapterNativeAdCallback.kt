package net.lorrefen.freenovel.app.reader.new_refactor

/**
 * Handler for chapter native ad items; invoking it has no effect.
 */
class ChapterNativeAdCallback(private val rfn: ReaderFragmentNew) : (ChapterNativeAdItemData) -> Unit {
    override fun invoke(chapterNativeAdItemData: ChapterNativeAdItemData) {
        // No action is taken for the ad item.
    }
}
