/*
 * Handling a Message wipes session state: it zeroes pendingCount, nulls the user and pending
 * token, and clears the network and stored tokens.
 */
package com.elritix.data

import app.model2.Message

private class TokenExpiredHandler(private val source: DataStore) : (Message) -> Unit {
    override fun invoke(error: Message) {
        source.pendingCount = 0
        source.currentUser = null
        source.pendingToken = null
        source.network.setAuthToken("")
        source.database.e.database.userDao().clearToken()
        source.refreshing = false
    }
}
