package app.model2

/**
 * data holds one page, and total is stored separately rather than derived from data.size.
 */
data class Pagination<T>(
    val data: List<T>,
    val total: Int,
    val next: Int?,
    val nextToken:String?
)
