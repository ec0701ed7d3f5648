package errors

import com.elritix.domain.exception.ResolvedErrorException

/**
 * The server's code and text of a failed call (see ExceptionTransform); any other error gives code -1
 * and its message.
 */
object ApiErrorParser {
    @JvmStatic
    fun parse(error: Throwable): ResolvedErrorException =
        error as? ResolvedErrorException ?: ResolvedErrorException(-1, error.message.orEmpty())
}
