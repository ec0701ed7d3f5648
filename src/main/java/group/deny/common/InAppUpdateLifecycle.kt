package group.deny.common

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.facebook.share.internal.m_2
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/**
 * Google Play in-app update for [activity]: [startUpdate] checks for an update and starts the flow
 * (type 0 flexible, 1 immediate); a flexible download that finishes calls [onUpdateDownloaded], and
 * [completeUpdate] installs it. Prompts are limited to one a day unless [forceCheck].
 */
open class InAppUpdateLifecycle(@JvmField val activity: Activity, @JvmField val forceCheck: Boolean) : DefaultLifecycleObserver {
    @JvmField
    val updatePrefs = UpdatePrefs()
    private val installListener = InAppUpdateInstallListener(this)
    private var updateManager: AppUpdateManager? = null

    fun getUpdateManager(): AppUpdateManager =
        updateManager ?: AppUpdateManagerFactory.create(activity).also { updateManager = it }

    override fun onCreate(owner: LifecycleOwner) {
        getUpdateManager().registerListener(installListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        getUpdateManager().unregisterListener(installListener)
    }

    open fun onUpdateDownloaded() {
    }

    fun completeUpdate() {
        getUpdateManager().completeUpdate()
    }

    fun startUpdate(type: Int) {
        getUpdateManager().appUpdateInfo.addOnSuccessListener(InAppUpdateCheckCallback(this, type))
    }

    /** When the user was last asked to update. */
    class UpdatePrefs {
        fun getLastPromptTime(): Long = m_2.k.getLong("in_app_update_prompt_time", 0L)

        fun saveLastPromptTime() {
            m_2.k.edit().putLong("in_app_update_prompt_time", System.currentTimeMillis()).apply()
        }
    }
}
