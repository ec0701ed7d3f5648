package app.model2

/**
 * Holds one menu entry's link, icon, title, position and display settings.
 */
data class MotionMenu(
    val deepLink: String,
    val icon: String,
    val id: Int,
    val title: String,
    val position: String,
    val showType: Int,
    val showValue: String,
    val showColor: String,
)
