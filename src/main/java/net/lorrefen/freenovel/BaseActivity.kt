/*
 * Adds back-press handling, an in-app review prompt and a VIP rewards job to the locale-aware base
 * activity. Both onBackPressed and a back key from onKeyDown go through checkDialogsOnBack. That
 * method asks the ActionDialogDelegateFragment, found by tag, to show an exit dialog, and a shown
 * dialog consumes the back press. onResume launches the review flow from ReviewHelper's cached
 * manager and info, or requests the info so a later resume can launch it. onStart enqueues unique
 * VIP daily-rewards work when the stored per-user timestamp allows it.
 */
package net.lorrefen.freenovel

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import com.airbnb.epoxy.n0_2
import app.model2.UserActionPop
import app.model2.UserActionPopActionDetail
import com.google.android.play.core.review.ReviewManagerFactory
import review.ReviewHelper
import session.UserSession

abstract class BaseActivity : BaseConfigActivity() {
    data class PageConfig(val pageKey: String, val dialogs: Map<String, UserActionPopActionDetail>)

    /**
     * lazy looks the tag up once, so if the fragment is not yet added at first access, null is
     * kept for this activity's lifetime.
     */
    private val delegateFragment: Fragment? by lazy {
        supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment")
    }

    /**
     * The callback is wrapped in MultiModeObserver and observed for this activity's lifecycle.
     */
    fun observeVipRewards(callback: () -> Unit) = n0_2.s(n0_2.u()).observe(this, MultiModeObserver(callback, 0))

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     *  check exit action dialog on back press
     *  fromReaderPage first tries the current page's exit_from_free / exit_from_vip action
     */
    fun checkDialogsOnBack(fromFree: Boolean = false, fromApp: Boolean = false, fromReaderPage: Boolean = false, fromRewardedAd: Boolean = false): Boolean {
        var shown = false
        val fragment = delegateFragment
        // With no delegate fragment of that type, the result stays false and back handling
        // proceeds normally.
        if (fragment is ActionDialogDelegateFragment) {
            if (fromReaderPage) {
                val page = fragment.pageName
                val sessionState = fragment.app.sessionState
                val pop: UserActionPop? = sessionState?.pops?.get(page)
                // The "||" short-circuits, so tryExitDialog runs only if the reader-specific exit
                // dialog was not shown. On the "reader" page without fromRewardedAd, that fallback
                // returns false.
                if ((page.isNotEmpty() && sessionState != null && pop != null && fragment.tryShowDialog(
                        page,
                        pop,
                        if (fromFree) "exit_from_free" else "exit_from_vip"
                    ))
                    || fragment.tryExitDialog(fromApp, fromRewardedAd)
                ) {
                    shown = true
                }
            } else {
                shown = fragment.tryExitDialog(fromApp, fromRewardedAd)
            }
        }
        return shown
    }

    override fun onBackPressed() {
        // All defaults apply here, so only tryExitDialog(false, false) is tried, using the "exit"
        // trigger of pageName.
        if (!checkDialogsOnBack()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (needsActivityResult()) {
            // Activity result registration has to happen before the activity is started, which is
            // why it is done in onCreate.
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BaseActivityResultCallback(this))
        }
    }

    /** MainActivity registers for activity results; it overrides this. */
    open fun needsActivityResult(): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // on back press
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true stops default back-key handling, so onBackPressed runs once per key
            // press.
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        if (!com.facebook.share.internal.m_2.l() && com.facebook.share.internal.m_2.i() >= 2) {
            // ReaderActivityNew is excluded by its simple class name.
            if (javaClass.simpleName != "ReaderActivityNew") {
                // Launch the review flow if its info is ready, otherwise request it
                val launchTask = ReviewHelper.reviewInfo?.let { info ->
                    ReviewHelper.reviewManager?.launchReviewFlow(this, info)
                        ?.addOnCompleteListener { com.facebook.share.internal.m_2.k.edit().putBoolean("review_requested", true).apply() }
                }
                // launchTask is null when either the review info or the manager is missing.
                if (launchTask == null) {
                    val appContext = applicationContext
                    // The manager is created and stored here, and the info is kept only on
                    // success. A first resume therefore requests the info, and a later resume can
                    // launch the flow.
                    if (ReviewHelper.reviewInfo == null) {
                        val baseAppContext = appContext.applicationContext
                        val context = baseAppContext.applicationContext ?: baseAppContext
                        val manager = ReviewManagerFactory.create(context)
                        ReviewHelper.reviewManager = manager
                        val requestTask = manager.requestReviewFlow()
                        // The review info is kept only when the request succeeds.
                        requestTask?.addOnCompleteListener { task -> if (task.isSuccessful) ReviewHelper.reviewInfo = requestTask.result }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val store = UserSession.store
        val preferences = store.keyValueCache
        val userId = store.getUserId()
        // The key includes the user id, so each user has their own timestamp; the default 0 means
        // no rewards have been recorded.
        val lastGotVipRewardsTime: Long = preferences.h("last_got_vip_rewards_time:$userId", 0L)
        val now = System.currentTimeMillis()
        if (UserSession.isVip() && (lastGotVipRewardsTime == 0L || !com.google.android.play.core.appupdate.d_2.J(lastGotVipRewardsTime, now))) {
            val workRequest = n0_2.f.m("GetVipDailyRewardsWorkerFox", null) as OneTimeWorkRequest
            // REPLACE swaps any pending work with the same unique name, so repeated onStart calls
            // do not queue duplicates.
            n0_2.g.beginUniqueWork("GetVipDailyRewardsWorkerFox", ExistingWorkPolicy.REPLACE, workRequest).enqueue()
        }

    }
}
