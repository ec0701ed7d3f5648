package app.common.data

/**
 * Only Error carries values and compares by code and message; the others are single instances.
 */
sealed class ResourceState {
    object Idle : ResourceState()
    object Loading : ResourceState()
    object Empty : ResourceState()
    object Content : ResourceState()
    data class Error(val code: Int, val message: String) : ResourceState()
}
