/*
 * Closed set of states for a loaded resource, where only Error and Complete carry values.
 */
package app.common.data

sealed class ResourceState {
    object Idle : ResourceState()
    object Loading : ResourceState()
    object Empty : ResourceState()
    object Content : ResourceState()
    data class Error(val code: Int, val message: String) : ResourceState() {
        /**
         * The throwable is parsed twice, once for the code and once for the message.
         */
        constructor(error: Throwable) : this(errors.ApiErrorParser.parse(error).code, errors.ApiErrorParser.parse(error).desc)
        val desc get() = message
    }
    object Success : ResourceState()
    object LoadMore : ResourceState()
    data class Complete(val loadMoreSuccess: Boolean) : ResourceState()
}
