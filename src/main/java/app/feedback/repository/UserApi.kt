/*
 * Declares user fetches and updates returning Single Messages, and token, signature and account
 * checks returning Single Booleans.
 */
package app.feedback.repository

import app.model2.Message
import io.reactivex.Single

interface UserApi {
    fun fetchUser(id: String, token: String): Single<Message>
    fun checkAccess(token: String, expiry: Long, signature: String): Single<Boolean>
    fun verifyAccount(account: String, code: String, type: String, sign: String): Single<Boolean>
    fun fetchProfile(id: String, token: String): Single<Message>
    fun updateUser(id: String, data: String, token: String): Single<Message>
}
