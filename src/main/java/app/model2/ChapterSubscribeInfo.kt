/*
 * Immutable chapter pricing record whose price fields are Int amounts while discount is a Float.
 */
package app.model2

data class ChapterSubscribeInfo(
    val id: Int,
    val title: String,
    val realPrice: Int, // 实际需要消耗多少书币
    val content: String,
    val readTips: String,
    val type: Int,
    val isNewBook: Boolean,
    val originPrice: Int,//订阅价格
    val discountPrice: Int,
    val dedicatedPremium: Int, // 可用专属贵宾点
    val discount: Float,
    val discountText: String
)
