/*
 * Empty Room DAO that declares no queries and exposes no database operations.
 */
package app.dao

import androidx.room.Dao

@Dao
interface PlaceholderDao
