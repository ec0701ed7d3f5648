/*
 * Room entity of the image table: one string column, vert, empty by default.
 */
package app.model

import androidx.room.Entity

@Entity(tableName = "image")
data class Image(var vert: String = "")
