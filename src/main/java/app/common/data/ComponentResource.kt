/*
 * Pairs a ResourceState with optional data: success marks the data as Content, and error derives
 * the state from a Throwable.
 */
package app.common.data

data class ComponentResource<T>(
    val state: ResourceState,
    val data: T? = null,
) {
    constructor(state: ResourceState, data: T?, flags: Int) : this(state, data)

    companion object {
        @JvmStatic fun <T> success(data: T?) = ComponentResource(ResourceState.Content, data)
        @JvmStatic fun <T> error(error: Throwable) = ComponentResource<T>(ResourceState.Error(error))
    }
}
