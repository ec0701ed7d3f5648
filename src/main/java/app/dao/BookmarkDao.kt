/*
 * Moves every bookmark whose userId is zero or negative to the given user.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface BookmarkDao {
    @Query("update bookmark set userId=:uid where userId<=0")
    fun assignBookmarkUser(uid: Int)
}
