/*
 * Popup detail record with timing, weight and loop settings plus two FloatArray regions; data
 * class equality compares those arrays by reference, not by contents, and books may be null.
 */
package app.model2

data class UserActionPopActionDetail(
    val id: Int,
    val title: String,
    val desc: String,
    val action: String,
    val actionName: String,
    val startTime: Int,
    val endTime: Int,
    val updateTime: Int,
    val image: String,
    val popupWeight: Int,
    val isLoop: Int,
    val loopTime: Int,
    val showType: Int,
    val cancelRectF: FloatArray,
    val confirmRectF: FloatArray,
    val books: List<Book>?,
    val popPosition: String,
    val eventId: String,
    val groupId: String,
)
