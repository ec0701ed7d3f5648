package state

import app.model2.ChapterSubscribeInfo

/** A chapter's unlock state as the view-model publishes it. */
class ChapterState {
    /** The chapter's subscribe info was loaded. */
    class Loaded(data: ChapterSubscribeInfo) : ResultState.Success(data)
}
