package app.model2

/**
 * Holds one point-wall entry's text, image URL, ads id and numeric type.
 */
data class PointWall(
    val desc: String,
    val imgUrl: String,
    val pointsAdsId: String,
    val pointsType: Int,
    val title: String,
)
