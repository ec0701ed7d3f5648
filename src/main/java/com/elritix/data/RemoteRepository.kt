/*
 * Serves SearchApi's one search call: it sends the paging arguments and query to
 * reportBookContent, maps the reply to a Message, then applies ExceptionTransform.
 */
package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Single
import app.model2.Message
import app.feedback.repository.SearchApi

class RemoteRepository(val store: DataStore) : SearchApi {

    override fun search(nextId: Int, pageSize: Int, query: String): Single<Message> {
        return store.network.service.reportBookContent(nextId, pageSize, query)
            .map(androidx.constraintlayout.core.state.e.o)
            .compose(ExceptionTransform.transformer())
    }
}
