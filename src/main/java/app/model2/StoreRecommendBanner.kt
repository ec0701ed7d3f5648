package app.model2

/**
 * Holds one store banner's text, image, link and grouping fields; each is a String.
 */
data class StoreRecommendBanner(
    val id: String,
    val dataType: String,
    val title: String,
    val desc: String,
    val appLink: String,
    val img: String,
    val popPosition:String,
    val eventId: String,
    val groupId: String,
)
