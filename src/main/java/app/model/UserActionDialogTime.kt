/*
 * Room row of user_action_show_time: a showTime kept per integer id, the primary key.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_action_show_time")
data class UserActionDialogTime(
        @PrimaryKey var id: Int = 0,
        var showTime: Int = 0
)
