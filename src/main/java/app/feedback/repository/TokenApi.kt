/*
 * Declares token refresh returning a Single Message.
 */
package app.feedback.repository

import app.model2.Message
import io.reactivex.Single

interface TokenApi {
    fun refreshToken(token: String): Single<Message>
}
