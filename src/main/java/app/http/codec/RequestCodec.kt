/*
 * Declares the steps a caller uses to exchange one HTTP request and response: write the request
 * headers, get a sink for the body, flush or finish the request, then read the response headers,
 * get the reported length and open a source over the body.
 */
package app.http.codec

import java.io.IOException
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealConnection
import okio.Sink
import okio.Source

interface RequestCodec {
    @Throws(IOException::class)
    fun writeRequestHeaders(request: Request)

    @Throws(IOException::class)
    fun createRequestBody(request: Request, contentLength: Long): Sink

    @Throws(IOException::class)
    fun flushRequest()

    @Throws(IOException::class)
    fun finishRequest()

    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): Response.Builder?

    @Throws(IOException::class)
    fun reportedContentLength(response: Response): Long

    @Throws(IOException::class)
    fun openResponseBody(response: Response): Source

    /**
     * Unlike the I/O operations above, cancel and the connection accessor declare no IOException.
     */
    fun cancel()

    /**
     * Nullable, so callers must cope with a codec that reports no connection.
     */
    val connection: RealConnection?
}
