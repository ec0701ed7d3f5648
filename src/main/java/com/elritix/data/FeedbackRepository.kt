/*
 * Sends two kinds of user report to dataContainer.network.service: an error report with an
 * optional photo, and a chapter error report as a string map. In both, the mapper runs before
 * ExceptionTransform.transformer, so errors thrown by the mapper also pass through the
 * transformer.
 */
package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import app.model2.Message
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.feedback.repository.UploadApi
import java.io.File

class FeedbackRepository(val dataContainer: DataStore) :
    UploadApi {
    override fun uploadFile(snsToken: String, snsType: String?, file: File?): io.reactivex.Single<Message> {
        val network = dataContainer.network
        // A null file sends no photo part. Otherwise the part is named "photo", takes the file's
        // name, and the file is streamed when the request body is written.
        val photo = file?.let {
            MultipartBody.Part.createFormData(
                "photo",
                it.name,
                it.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            )
        }
        return network.service.submitErrorReport(
            network.createTextBody(snsToken),
            snsType,
            photo
        ).map(com.applovin.exoplayer2.a0_2.u).compose(ExceptionTransform.transformer())
    }

    override fun uploadChunk(
        bookId: Int,
        chapterId: Int,
        chapterOrder: Int,
        chapterSerial: String,
        chapterName: String
    ): io.reactivex.Single<Message> {
        // Every value is sent as a string, so bookId 7 becomes "7". chapterOrder goes out as
        // feed_type, chapterSerial as feed_content, and chapterName as chapter_error_content.
        return dataContainer.network.service.reportChapterError(
            mapOf(
                "book_id" to bookId.toString(),
                "chapter_id" to chapterId.toString(),
                "feed_type" to chapterOrder.toString(),
                "feed_content" to chapterSerial,
                "chapter_error_content" to chapterName
            )
        ).map(com.applovin.exoplayer2.i0_2.s).compose(ExceptionTransform.transformer())
    }
}
