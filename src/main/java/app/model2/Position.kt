/*
 * Groups a list of PointWall items with an Int position; PointWallList holds these.
 */
package app.model2

data class Position(
    val list: List<PointWall>,
    val position: Int
)
