/*
 * Keeps app-wide flags and identifiers in dataContainer.keyValueCache, with each accessor using
 * one fixed key string. Only fetchSettings calls the server, and shouldInitBookshelf reads through
 * a different object than keyValueCache. Getters pair with setters by key string, not by method
 * name. For example, isTracking and flushEvents share show_reader_settings_guide, and isEnabled
 * and stopTracking share show_reader_settings_scroll_guide. Any change must keep both sides of a
 * pair on the same key.
 */
package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import app.model2.AppVersionNew
import app.feedback.repository.TrackingState

class UserPreferences(val dataContainer: DataStore) : TrackingState {

    override fun isTracking(): Boolean {
        return dataContainer.keyValueCache.j("show_reader_settings_guide", false)
    }

    /**
     * setUserId and getUserId share ab_test_position, and getUserId passes "home" as its second
     * argument.
     */
    override fun setUserId(userId: String) {
        dataContainer.keyValueCache.m("ab_test_position", userId)
    }

    override fun isOptedOut(): Boolean {
        return dataContainer.keyValueCache.j("is_first_update_channel", true)
    }

    /**
     * show_recommend_dialog is read here and passed to no setter in this class.
     */
    override fun isInitialized(): Boolean {
        return dataContainer.keyValueCache.j("show_recommend_dialog", true)
    }

    /**
     * startTracking and getSessionId share last_remind_in_app_update_time. startTracking passes
     * the current epoch milliseconds to l, and getSessionId passes 0L as its second argument.
     */
    override fun startTracking() {
        dataContainer.keyValueCache.l(
            "last_remind_in_app_update_time",
            System.currentTimeMillis()
        )
    }

    /**
     * isReady and resetSession share is_first_open, and resetSession passes false to n.
     */
    override fun isReady(): Boolean {
        return dataContainer.keyValueCache.j("is_first_open", true)
    }

    override fun getUserId(): String {
        return dataContainer.keyValueCache.i("ab_test_position", "home")
    }

    /**
     * show_paragraph_comments is read here and passed to no setter in this class.
     */
    override fun hasUserId(): Boolean {
        return dataContainer.keyValueCache.j("show_paragraph_comments", true)
    }

    /**
     * getDistinctId and removeSuperProperty share distinct_id.
     */
    override fun getDistinctId(): String {
        return dataContainer.keyValueCache.i(
            "distinct_id", ""
        )
    }

    override fun getSessionId(): Long {
        return dataContainer.keyValueCache.h(
            "last_remind_in_app_update_time", 0L
        )
    }

    override fun resetSession() {
        dataContainer.keyValueCache.n("is_first_open", false)
    }

    override fun setSuperProperty(channel: String) {
        val cache = dataContainer.keyValueCache
        // Only a non-blank channel replaces the stored one
        if (!channel.isBlank()) {
            cache.n("is_first_update_channel", false)
            cache.m("sensors_channel", channel)
        }
    }

    /**
     * isUploading and clearState share show_library_tips, and clearState passes false to n.
     */
    override fun isUploading(): Boolean {
        return dataContainer.keyValueCache.j("show_library_tips", true)
    }

    override fun isEnabled(): Boolean {
       return dataContainer.keyValueCache.j("show_reader_settings_scroll_guide", false)
    }

    override fun flushEvents() {
        dataContainer.keyValueCache.n("show_reader_settings_guide", true)
    }

    override fun stopTracking() {
        dataContainer.keyValueCache.n("show_reader_settings_scroll_guide", true)
    }

    override fun removeSuperProperty(id: String) {
        dataContainer.keyValueCache.m("distinct_id", id)
    }

    override fun clearState() {
        dataContainer.keyValueCache.n("show_library_tips", false)
    }

    override fun fetchSettings(): io.reactivex.Single<AppVersionNew> {
        return dataContainer.network.service
            .getUpdateTips()
            .compose(ExceptionTransform.transformer())
            .map(androidx.constraintlayout.core.state.d_2.s)
    }

    /** True until the shelf has been seeded once (BookshelfPullWorker sets init_bookshelf). */
    override fun shouldInitBookshelf(): Boolean = !com.facebook.share.internal.m_2.j.getBoolean("init_bookshelf", false)

    /**
     * Negates the value for privacy_agreed, which confirmPrivacy passes to n as true.
     */
    override fun isPrivacyRequired(): Boolean = !dataContainer.keyValueCache.j("privacy_agreed", false)

    override fun confirmPrivacy() {
        dataContainer.keyValueCache.n("privacy_agreed", true)
    }

    /** isOptedOut stays true until setSuperProperty first stores a channel. */
    override fun initialize() {
        if (isOptedOut()) setSuperProperty(tracking.AdTracker.channel)
    }
}
