/*
 * Room DAO for users, where a non-null token marks a logged-in user and the user with the latest
 * login is treated as current.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.model.UserEntity
import io.reactivex.Flowable

@Dao
abstract class UserDao {

    /**
     * Tokens are cleared before the insert so that only the new user can keep one. Reversing the
     * order would also null the new user's token.
     */
    @Transaction
    open fun replaceUser(user: UserEntity) {
        clearToken()
        insertUser(user)
    }

    @Update
    abstract fun updateUser(user: UserEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertUser(user: UserEntity)

    /**
     * Returns the row with the most recent lastLoginTime among users that have a token, or null
     * when none has one.
     */
    @Query("select * from user where token is not NULL order by lastLoginTime desc")
    abstract fun getLatestUser(): UserEntity?

    @Query("select * from user where token is not NULL order by lastLoginTime desc limit 1")
    abstract fun observeLatestUser(): Flowable<UserEntity>

    @Query("update user set token=NULL")
    abstract fun clearToken()
}
