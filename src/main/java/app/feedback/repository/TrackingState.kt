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
     * userId is the only writable property. The others are read-only views of tracking state.
     */
    var userId: String
    val isTracking: Boolean
    val isOptedOut: Boolean
    val isReady: Boolean
    val sessionId: Long
    val hasUserId: Boolean
    fun resetSession()
    fun flushEvents()
    fun removeSuperProperty(key: String)
}
