/*
 * Wraps a list of Position values, each grouping PointWall entries under an Int position.
 */
package app.model2

data class PointWallList(
    val positionList: List<Position>
)
