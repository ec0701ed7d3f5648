package app.model2

/**
 * Holds one store category; its id is a String, unlike Chapter's Int id.
 */
data class StoreCategory(
    val name: String,
    val id: String,
    val cover: String,
    val type: Int,
)
