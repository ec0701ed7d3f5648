package app.common.data

/**
 * data defaults to null, so states without a payload need only state.
 */
data class ComponentResource<T>(
    val state: ResourceState,
    val data: T? = null,
) {
}
