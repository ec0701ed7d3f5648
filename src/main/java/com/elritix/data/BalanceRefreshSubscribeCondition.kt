/*
 * Predicate that answers true only while the data store's pendingCount is positive.
 */
package com.elritix.data

private class BalanceRefreshSubscribeCondition(
    private val source: DataStore,
) : () -> Boolean {
    override fun invoke(): Boolean = source.pendingCount > 0
}
