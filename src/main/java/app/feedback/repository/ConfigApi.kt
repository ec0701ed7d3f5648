/*
 * Declares config access: clear by type, a keyed Single map lookup, and a Flowable stream by id.
 */
package app.feedback.repository

import app.model2.UserActionDialogTime
import app.model2.UserActionPopActionDetail
import io.reactivex.Single
import io.reactivex.Flowable

interface ConfigApi {
    fun clearConfig(type: Int)
    fun fetchConfig(key: String): Single<Map<String, UserActionPopActionDetail>>
    fun streamConfig(id: Int): Flowable<UserActionDialogTime>
}
