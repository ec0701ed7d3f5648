package app.model2

/**
 * Bundles one store recommendation block's books, topics, banners, categories and channels with
 * its Int settings. Data class equality compares every list element by element.
 */
data class StoreRecommend(
    val name: String,
    val subtitle: String,
    val books: List<Book>,
    val topics: List<Topic>,
    val type: Int,
    val limitTime: Int,
    val posId: Int,
    val banners: List<StoreRecommendBanner>,
    val category: List<StoreCategory>,
    val actionName: String,
    val action: String,
    val discountTime: Int,
    val nextId: Int,
    val channels: List<Channel>,
)
