/*
 * Declares profile reads: a Flowable of ranking tabs and a Single of ranking books.
 */
package app.feedback.repository

import app.model2.RankingBookList
import app.model2.RankingTabList
import io.reactivex.Single
import io.reactivex.Flowable

interface ProfileApi {
    fun fetchProfileImage(id: Int?): Flowable<RankingTabList>
    fun fetchProfileDetails(userId: Int?, type: String, limit: Int?, offset: Int, flag: Int): Single<RankingBookList>
}
