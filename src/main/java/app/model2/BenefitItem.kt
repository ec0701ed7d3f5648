/*
 * Immutable holder for one benefit task entry, carrying reward, progress, action and ad fields,
 * with value-based equality and copy.
 */
package app.model2

data class BenefitItem(
    val id: Int,
    val unit: String,
    val rewardValue: Int,
    val statusCode: String,
    val taskName: String,
    val desc: String,
    val icon: String,
    val max: Int,
    val progress: Int,
    val progressUnit: String,
    val actionName: String,
    val action: String,
    val adType: Int,
    val adId: String,
    val deepLink: String,
    val taskType: Int,
    val times: Int
)
