package state

import app.model2.ChapterSubscribeInfo

/**
 * The outcome of a chapter unlock request, which the reader's view-model pairs with the chapter's
 * unlock data on its selectionSubject: the chapter's subscribe info, or the error's code and message.
 */
sealed class ResultState {
    open class Success(val data: ChapterSubscribeInfo) : ResultState()
    class Failure(val code: Int, val message: String) : ResultState()
}
