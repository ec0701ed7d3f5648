package app.feedback.repository

import app.model2.Message
import io.reactivex.Single as CommentSingle

interface UserApi {
    fun fetchUser(id: String, token: String): CommentSingle<Message>
    /**
     * The token goes with an expiry and a signature, and the result is a single Boolean.
     */
    fun checkAccess(token: String, expiry: Long, signature: String): CommentSingle<Boolean>
    fun verifyAccount(account: String, code: String, type: String, sign: String): CommentSingle<Boolean>
    fun fetchProfile(id: String, token: String): CommentSingle<Message>
    fun updateUser(id: String, data: String, token: String): CommentSingle<Message>
}
