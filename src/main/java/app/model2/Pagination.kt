package app.model2

/**
 * data holds one page, and total is stored separately rather than derived from data.size.
 */
data class Pagination<T>(
    val data: List<T>,
    val total: Int,
    val next: Int?,
    val nextToken:String?
) {
    /** Pages of data.size rows that total needs; 0 for an empty page. */
    val totalPages: Int get() = if (data.isEmpty()) 0 else (total + data.size - 1) / data.size
    /** next is the offset after this page, so the first page ends at data.size. */
    val isFirstPage: Boolean get() = if (next == null) data.size >= total else next <= data.size
    val hasMore: Boolean get() = next != null && next > 0 && next < total
}
