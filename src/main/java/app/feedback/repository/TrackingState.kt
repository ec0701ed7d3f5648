package app.feedback.repository

import app.model2.AppVersionNew
import io.reactivex.Single as CommentSingle

interface TrackingState {
    fun isEnabled(): Boolean
    fun isInitialized(): Boolean
    fun isUploading(): Boolean
    fun setSuperProperty(key: String)
    fun stopTracking()
    fun startTracking()
    fun getDistinctId(): String
    fun clearState()
    fun fetchSettings(): CommentSingle<AppVersionNew>

    /**
     * userId is the only value with a setter. The others are read-only views of tracking state.
     */
    fun getUserId(): String
    fun setUserId(userId: String)
    fun isTracking(): Boolean
    fun isOptedOut(): Boolean
    fun isReady(): Boolean
    fun getSessionId(): Long
    fun hasUserId(): Boolean
    fun resetSession()
    fun flushEvents()
    fun removeSuperProperty(key: String)

    /** Whether a fresh install's shelf is still to be seeded. */
    fun shouldInitBookshelf(): Boolean
}
