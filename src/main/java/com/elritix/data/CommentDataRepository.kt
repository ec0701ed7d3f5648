/*
 * Serves PlaybackApi by sending each call to the network service of the given DataStore, passing
 * the reply through ExceptionTransform.transformer() and then mapping it with d_2. One call reads
 * a page of comments, one sends a vote and one posts a comment. No state is kept between calls, so
 * they can be made in any order.
 */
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
internal class CommentDataRepository(val dataSource: DataStore) :
    PlaybackApi {

    override fun fetchPlayback(
        bookId: Int,
        chapterId: Int?,
        type: Int,
        chapterIndex: Int?,
        size: Int?,
        page: Int,
        offset: Int,
        limit: Int?
    ): Single<Pagination<Comment>> {
        val remote = dataSource.network
        // Page size falls back to 15 when no limit is given
        val pageSize = limit ?: 15
        // The fixed 2 goes in the third argument slot on every request; with limit null, 15 is
        // sent as the page size.
        return remote.service.getComments(
            bookId,
            chapterId,
            2,
            type,
            pageSize,
            chapterIndex,
            size,
            page,
            offset
        ).compose(ExceptionTransform.transformer()).map {
            d_2.p0(it) { it.data.map { comment -> d_2.k0(comment) } }
        }
    }

    override fun setPlaybackState(bookId: Int, give: Boolean): Single<Message> {
        // true sends "give" and false sends "cancel". Only this call is moved to the io scheduler
        // here; the other two run on whatever thread subscribes.
        return dataSource.network.service.voteComment(bookId, if (give) "give" else "cancel")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .compose(ExceptionTransform.transformer())
            .map { d_2.n0(it) }
    }

    override fun savePlaybackPosition(
        bookId: Int,
        chapterId: Int,
        position: Int,
        content: String,
        indexPosition: Int
    ): Single<Message> {
        val remote = dataSource.network
        // CommentPostModel takes content second and position third, which differs from this
        // method's parameter order, so keep the arguments as written.
        return remote.service.postComment(
            CommentPostModel(bookId, content, position, chapterId, indexPosition)
        ).compose(ExceptionTransform.transformer())
            .map { d_2.n0(it) }
    }
}
