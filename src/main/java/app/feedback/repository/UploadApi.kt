package app.feedback.repository

import app.model2.Message
import io.reactivex.Single as CommentSingle
import java.io.File

interface UploadApi {
    /**
     * Sends one piece, chunkIndex out of totalChunks, with its own sign value.
     */
    fun uploadChunk(
        chunkIndex: Int, totalChunks: Int, chunkSize: Int, data: String, sign: String
    ): CommentSingle<Message>

    fun uploadFile(path: String, sign: String?, file: File?): CommentSingle<Message>
}
