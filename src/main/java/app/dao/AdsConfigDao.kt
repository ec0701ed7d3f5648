/*
 * Room DAO for per-user ad configuration rows. It offers bulk inserts that replace on conflict,
 * reads as a list or as a Flowable that re-emits on table changes, per-user deletion and a show
 * counter update.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.AdsConfigEntity
import io.reactivex.Flowable

@Dao
abstract class AdsConfigDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAdsConfigs(adsConfigs: List<AdsConfigEntity>)

    @Query("select * from ads_config where userId=:uid")
    abstract fun getAdsConfigs(uid: Int): List<AdsConfigEntity>

    @Query("select * from ads_config where userId=:uid")
    abstract fun observeAdsConfigs(uid: Int): Flowable<List<AdsConfigEntity>>

    @Query("delete from ads_config where userId=:uid")
    abstract fun deleteByUser(uid: Int)

    /**
     * Counts showNum down for the user's rows on the given page: 3 becomes 2 and 1 becomes 0,
     * while 0 or any negative value becomes -1. lastShowTime is set in the same statement.
     */
    @Query("update ads_config set showNum = case when showNum > 0 then showNum - 1 else -1 end, lastShowTime=:currTime  where page=:position and userId=:uid")
    abstract fun updateShowCount(uid: Int, position: String, currTime: Long)

}
