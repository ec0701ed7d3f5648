package com.airbnb.epoxy

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.workDataOf
import java.util.UUID

/**
 * The app's work scheduler: the WorkManager instance, the request factory and one shortcut for each
 * background job. FreeNovelApp calls [init] once, before any of them.
 */
object n0_2 {
    lateinit var g: WorkManager

    /** Builds a one-time request for a worker of group.deny.free.data.worker, named as the work is named. */
    @JvmField
    val f = RequestFactory()

    /** Short ad-config cache (50 minutes instead of 6 hours) while set. */
    @JvmField
    var h = false

    class RequestFactory {
        fun m(name: String, data: Data?): WorkRequest {
            // The VIP reward work is enqueued under its own unique name ("...Fox").
            val worker = Class.forName("group.deny.free.data.worker." + name.removeSuffix("Fox"))
            @Suppress("UNCHECKED_CAST")
            val builder = OneTimeWorkRequest.Builder(worker as Class<out ListenableWorker>).addTag(name)
            data?.let { builder.setInputData(it) }
            return builder.build()
        }
    }

    @JvmStatic
    fun init(context: Context) {
        val config = Configuration.Builder().build()
        try {
            WorkManager.initialize(context, config)
        } catch (e: IllegalStateException) {
            // Already initialised: the app started again in the same process (a test JVM); its work reports to this app.
            androidx.work.impl.WorkManagerImpl.setDelegate(androidx.work.impl.WorkManagerImpl(context.applicationContext, config,
                androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(config.taskExecutor)))
        }
        g = WorkManager.getInstance(context)
    }

    private fun unique(name: String, data: Data? = null, policy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE): UUID {
        val request = f.m(name, data) as OneTimeWorkRequest
        g.beginUniqueWork(name, policy, request).enqueue()
        return request.id
    }

    /** Guest sign-in; the id gives its state through [s]. */
    @JvmStatic
    fun u(): UUID = unique("SignInWorker")

    @JvmStatic
    fun s(id: UUID): LiveData<WorkInfo> = g.getWorkInfoByIdLiveData(id)

    /** Pushes the local shelf changes. */
    @JvmStatic
    fun A() = unique("BookshelfPushWorker", policy = ExistingWorkPolicy.APPEND_OR_REPLACE)

    /** Syncs the shelf with the server. */
    @JvmStatic
    fun y() = unique("BookshelfPullWorker")

    /** Pushes the local reading history. */
    @JvmStatic
    fun z() = unique("BookHistoryPushWorker", policy = ExistingWorkPolicy.APPEND_OR_REPLACE)

    /** Syncs the reading history with the server. */
    @JvmStatic
    fun x() = unique("BookHistoryPullWorker")

    /** Fetches the activities. */
    @JvmStatic
    fun n() = unique("ActFetcherWorker")

    /** Fetches the point wall. */
    @JvmStatic
    fun r() = unique("PointWallWorker")

    /** Fetches the floating logo config. */
    @JvmStatic
    fun q() = unique("FloatLogoConfigWorker")

    /** Registers the push token. */
    @JvmStatic
    fun o() = unique("PushRegisterWorker", workDataOf("market" to "google"))

    /** Binds the app id with the Sensors distinct id and channel. */
    @JvmStatic
    fun l() = unique("BindAppIdWorker")

    /** Fetches the ad configs; [ignoreCache] forces a fetch. */
    @JvmStatic
    fun p(ignoreCache: Boolean) = unique("FetchAdsConfigWorker", workDataOf("EXTRA_IGNORE_CACHE" to ignoreCache))
}
