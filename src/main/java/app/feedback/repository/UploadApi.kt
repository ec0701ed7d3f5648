/*
 * Declares chunked and whole-file uploads, each returning a Single Message; sign and file may be
 * null.
 */
package app.feedback.repository

import app.model2.Message
import io.reactivex.Single
import java.io.File

interface UploadApi {
    fun uploadChunk(
        chunkIndex: Int, totalChunks: Int, chunkSize: Int, data: String, sign: String
    ): Single<Message>

    fun uploadFile(path: String, sign: String?, file: File?): Single<Message>
}
