package net.lorrefen.freenovel.app.reader.new_refactor

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

/**
 * Equality covers the mutable ad fields, so setting them changes equals and hashCode.
 */
data class ChapterNativeAdItemData constructor(
    val page: String,
    var nativeAd: MaxAd? = null,
    var nativeAdLoader: MaxNativeAdLoader? = null,
    var position: Int,
    var chapterId: Int
) : ReaderItem2 {
    override val itemType: Int
        get() = 1
}
