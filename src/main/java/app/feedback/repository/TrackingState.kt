package app.feedback.repository

import app.model2.AppVersionNew
import io.reactivex.Single

interface TrackingState {
    fun isEnabled(): Boolean
    fun isInitialized(): Boolean
    fun isUploading(): Boolean
    fun setSuperProperty(key: String)
    fun stopTracking()
    fun startTracking()
    fun getDistinctId(): String
    fun clearState()
    fun fetchSettings(): Single<AppVersionNew>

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

    /** True until the user agrees to the privacy terms; confirmPrivacy() records the agreement. */
    fun isPrivacyRequired(): Boolean
    fun confirmPrivacy()

    /** After the agreement: the install's channel becomes the analytics channel unless one is set. */
    fun initialize()

    /** A first open (isReady) starts on the app's own font sizes. */
    fun shouldResetFont(): Boolean = isReady()
}
