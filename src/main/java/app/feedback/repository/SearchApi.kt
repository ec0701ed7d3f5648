/*
 * Declares one paged search returning a Single Message.
 */
package app.feedback.repository

import app.model2.Message
import io.reactivex.Single

interface SearchApi {
    fun search(
        page: Int, limit: Int, query: String
    ): Single<Message>
}
