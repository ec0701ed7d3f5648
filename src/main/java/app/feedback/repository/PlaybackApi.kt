/*
 * Declares playback reads and writes: a paged comment fetch plus position and state saves, each as
 * a Single.
 */
package app.feedback.repository

import app.model2.Comment
import app.model2.Message
import app.model2.Pagination
import io.reactivex.Single

interface PlaybackApi {
    /**
     * param4 defaults to 1 and param5 to null, so callers may stop after param3.
     */
    fun fetchPlayback(
        bookId: Int, chapterIndex: Int?, paragraphIndex: Int, param1: Int?, param2: Int?,
        param3: Int, param4: Int = 1, param5: Int? = null
    ): Single<Pagination<Comment>>

    fun savePlaybackPosition(
        bookId: Int, chapterIndex: Int, paragraphIndex: Int, text: String, arg: Int
    ): Single<Message>

    fun setPlaybackState(
        bookId: Int, state: Boolean
    ): Single<Message>
}
