package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import com.google.android.play.core.appupdate.d_2
import com.elritix.data.network.request.CommentPostModel
import io.reactivex.Single
import app.model2.Comment
import app.model2.Message
import app.model2.Pagination
import app.feedback.repository.PlaybackApi

/**
 * Implements PlaybackApi over dataSource.network.service. Each method converts the network model to the
 * app model through transform().
 */
internal class CommentDataRepository(val dataSource: CommentRemoteDataSource) :
    PlaybackApi {

    override fun getNewComments(
        bookId: Int,
        chapterId: Int?,
        type: Int,
        chapterIndex: Int?,
        size: Int?,
        page: Int,
        offset: Int,
        limit: Int?
    ): s_2<Pagination<Comment>> {
        val remote = dataSource.remote
        // Page size falls back to 15 when no limit is given
        val pageSize = limit ?: 15
        // The resolved pageSize is sent, never a null limit. size, page and offset pass through
        // unchanged.
        return remote.api.fetchPlayback(
            bookId,
            chapterId,
            2,
            type,
            pageSize,
            chapterIndex,
            size,
            page,
            offset
        ).compose(ExceptionTransform.transformer()).j {
            d_2.p0(it) { comment -> comment.transform() }
        }
    }

    override fun setPlaybackState(bookId: Int, give: Boolean): s_2<Message> {
        // true sends the action "give" and false sends "cancel". No other action string is
        // possible.
        return dataSource.network.service.actionPlayback(bookId, if (give) "give" else "cancel")
            .p(p9.a_2.c)
            .compose(ExceptionTransform.transformer())
            .j { it.transform() }
    }

    override fun savePlaybackPosition(
        bookId: Int,
        chapterId: Int,
        position: Int,
        content: String,
        indexPosition: Int
    ): s_2<Message> {
        val remote = dataSource.remote
        // CommentPostModel takes content before position, so its argument order differs from this
        // method's parameters.
        return remote.api.postPlaybackContent(
            CommentPostModel(bookId, content, position, chapterId, indexPosition)
        ).compose(ExceptionTransform.transformer())
            .j { it.transform() }
    }
}
