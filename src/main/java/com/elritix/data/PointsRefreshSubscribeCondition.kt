/*
 * Returns true whenever the store's pendingCount exceeds zero, false at zero or below.
 */
package com.elritix.data

private class PointsRefreshSubscribeCondition(
    private val source: DataStore,
) : () -> Boolean {
    override fun invoke(): Boolean = source.pendingCount > 0
}
