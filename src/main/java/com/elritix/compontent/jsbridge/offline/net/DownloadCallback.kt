/*
 * An OkHttp callback that streams a response body into the file at path and reports the outcome to
 * a DownloadUtil.DownloadListener. Transport errors and non-2xx responses end in onFailure. A
 * successful body is copied in 2048-byte chunks, with progress percentages along the way, and then
 * onSuccess receives the file. The directory at d_2.ROOT_DIR_PATH is created first if it is
 * missing.
 */
package com.elritix.compontent.jsbridge.offline.net

import com.google.android.play.core.appupdate.d_2
import com.elritix.compontent.jsbridge.offline.util.DownloadUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 下载文件回调
 */
class DownloadCallback(
    private val listener: DownloadUtil.DownloadListener,
    private val path: String
) : Callback {

    /**
     * 请求失败回调
     *
     * @param call call
     * @param e    异常
     */
    override fun onFailure(call: Call, e: IOException) {
        listener.onFailure(e)
    }

    /**
     * 请求成功回调
     *
     * @param call     call
     * @param response response
     */
    override fun onResponse(call: Call, response: Response) {
        val rootDir = File(d_2.ROOT_DIR_PATH)
        if (!rootDir.exists()) {
            rootDir.mkdirs()
        }
        val file = File(path)
        if (!response.isSuccessful) {
            // The response is closed before returning, and the listener gets the status code as
            // text, e.g. "HTTP 404".
            response.close()
            listener.onFailure(IOException("HTTP " + response.code))
            return
        }
        val body = response.body
        // A null body ends the call without any listener callback.
        if (body != null) {
            val inputStream = body.byteStream()
            // OkHttp gives -1 when the length is unknown, and then no progress is reported.
            val total = body.contentLength()
            // The file is written only when checkFile passes; otherwise the listener hears a failure.
            if (DownloadUtil.checkFile(file)) {
                var outputStream: FileOutputStream? = null
                try {
                    outputStream = FileOutputStream(file)
                    var sum: Long = 0
                    val buf = ByteArray(2048)
                    var len: Int
                    // read returns -1 at end of stream, and each chunk is written before the next
                    // read.
                    while (inputStream.read(buf).also { len = it } != -1) {
                        outputStream.write(buf, 0, len)
                        sum += len.toLong()
                        // Percent of contentLength so far, e.g. 1024 of 4096 bytes gives 25;
                        // reported after every chunk when the length is known.
                        if (total > 0) {
                            val progress = (sum * 1.0f / total * 100).toInt()
                            listener.onProgress(progress)
                        }
                    }
                    outputStream.flush()
                    // flush runs before onSuccess, so the listener is told only after all bytes
                    // are handed to the file stream.
                    listener.onSuccess(file)
                } catch (e: Exception) {
                    listener.onFailure(e)
                } finally {
                    // This runs after either outcome, so the listener has already heard the result
                    // before the streams close.
                    try {
                        inputStream.close()
                        outputStream?.close()
                    } catch (e: IOException) {
                    }
                }
            } else {
                body.close()
                listener.onFailure(IOException("cannot create $file"))
            }
        }
    }
}
