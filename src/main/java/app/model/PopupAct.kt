package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With no tableName given, the table takes the class name PopupAct.
 */
@Entity
data class PopupAct(
        @PrimaryKey var id: Long = 0L,
        var popPosition: Int = 0,
        var title: String = "",
        var desc: String = "",
        var image: String = "",
        var url: String = "",
        var startTime: Long = 0L,
        var endTime: Long = 0L,
        var icon: String = "",
        var cancelRectF: String = "",
        var confirmRectF: String = "",
        var displayTime: Long = 0L
)
