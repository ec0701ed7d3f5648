package app.model

import androidx.room.Entity

@Entity(tableName = "image")
data class ImageEntity(var vert: String = "")
