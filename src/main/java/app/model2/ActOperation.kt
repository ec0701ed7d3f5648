/*
 * Immutable record describing one operation entry and its pop-related settings.
 */
package app.model2

/**
 * Equality and copy() cover all fourteen fields, and the two rect lists compare element by
 * element.
 */
data class ActOperation(
        val id: Int,
        val title: String,
        val desc: String,
        val url: String,
        val groupId: Int,
        val startTime: Int,
        val endTime: Int,
        val updateTime: Float,
        val popPosition: Int,
        val popType: Int,
        val popRelationId: Int,
        val image: String,
        val cancelRect: List<Float>,
        val confirmRect: List<Float>
)
