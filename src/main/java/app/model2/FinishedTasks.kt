/*
 * Task result record; code is constructor-only and is not stored.
 */
package app.model2

class FinishedTasks(
    val taskId: Int,
    code: Int,
    val message: String,
    val flag: Boolean,
    val finishIds: List<Int>
)
