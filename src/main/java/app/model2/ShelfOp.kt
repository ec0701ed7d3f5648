/*
 * The only model here with var fields, so id, bookId and op can change after construction.
 */
package app.model2

data class ShelfOp (
    var id: Long,
    var bookId: Int,
    var op: Int
)
