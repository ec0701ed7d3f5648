package resource

/** A loaded value, or the error that replaced it, with the state it is in. */
data class Resource<T>(val status: Status, val data: T? = null, val error: Throwable? = null) {
    enum class Status { LOADING, ERROR, SUCCESS }

    companion object {
        @JvmStatic fun <T> success(data: T?) = Resource(Status.SUCCESS, data)
        @JvmStatic fun <T> error(error: Throwable) = Resource<T>(Status.ERROR, null, error)
    }
}
