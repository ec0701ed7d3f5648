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
    /** The ad view the reader shows on this page once an ad has filled it. */
    var adView: com.applovin.mediation.nativeAds.MaxNativeAdView? = null

    override val itemType: Int
        get() = 1
}
