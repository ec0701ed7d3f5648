/*
 * Shows the splash screen with an ad slot and a two-second countdown that pauses with the fragment
 * and resumes with the time remaining. On view creation it subscribes to the ad config state and
 * runs launch-time work such as the ReportADIDWorker request and the font reset. It also watches
 * the app's deep link and starts the countdown. When the countdown finishes, it drops the ad
 * subscription, pops itself off the back stack and emits an event on the activity-scoped
 * SplashViewModel2. The MaxAdView is detached when the view is destroyed and released only when
 * the fragment itself is destroyed.
 */
package net.lorrefen.freenovel.app.splash

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import app.binding.SplashAdBinding
import tracking.AdTracker
import com.airbnb.epoxy.n0_2
import com.applovin.mediation.ads.MaxAdView
import com.facebook.share.internal.m_2
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.ConsumerDispatcher
import net.lorrefen.freenovel.FreeNovelApp
import net.lorrefen.freenovel.app.discover.DiscoverObserver
import net.lorrefen.freenovel.app.discover.ViewClickDispatcher
import org.json.JSONObject
import session.UserSession
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class SplashFragment : BaseFragment<SplashAdBinding>(), ScreenAutoTracker {
    /**
     * Scoped to the activity, so its events subject is shared with anything that observes the same
     * SplashViewModel2 in that activity.
     */
    val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            SplashViewModel2.SplashViewModelFactory()
        ).get(SplashViewModel2::class.java)
    }

    /**
     * Scoped to the fragment and created lazily. Its first access in onViewCreated creates it,
     * which starts the ad config fetch in its init block.
     */
    val adViewModel by lazy {
        ViewModelProvider(
            this,
            SplashViewModel.Factory()
        ).get(SplashViewModel::class.java)
    }

    /**
     * pausedElapsed sums the milliseconds spent resumed before each pause. resumeTime marks the
     * start of the current resumed stretch and stays 0 until the first onResume.
     */
    var countDownTimer: CountDownTimer? = null
    var pausedElapsed: Long = 0
    var resumeTime = 0L
    var adView: MaxAdView? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SplashAdBinding {
        val view = inflater.inflate(R.layout.splash_frag, container, false)
        return SplashAdBinding.bind(view)
    }


    override fun onDestroy() {
        // The ad view outlives the fragment's view, so it is released here rather than in
        // onDestroyView.
        adView?.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
        adView?.stopAutoRefresh()
        adView?.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Removes every child of the ad view's parent, which detaches the ad view from the old
        // hierarchy so it can be kept until onDestroy.
        adView?.also {
            (it.parent as? ViewGroup)?.removeAllViews()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
        // Cancels the timer and adds the time resumed since resumeTime, so the next startCountdown
        // runs only for what is left.
        pausedElapsed += System.currentTimeMillis() - resumeTime
    }

    override fun onResume() {
        super.onResume()
        // Initial start
        if (resumeTime == 0L) {
            resumeTime = System.currentTimeMillis()
        } else {
            // Later resumes restart the countdown with the time left. The first resume does not,
            // because onViewCreated has already started it.
            resumeTime = System.currentTimeMillis()
            startCountdown()
        }
    }

    /**
     * duration is the full countdown in milliseconds, and canNavigate gates the navigation in
     * onFinish.
     */
    var duration = 2 * 1000L
    var canNavigate = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subscription is added to the fragment's disposables, which onFinish clears. Because
        // stateSubject is a BehaviorSubject, this subscriber still receives the latest ad config
        // even if it arrived earlier.
        val subject = adViewModel.stateSubject
        addDisposables(
            // The ad view is built only while the splash view exists.
            subject.hide().observeOn(AndroidSchedulers.mainThread()).filter { !isViewDestroyed() }
                .subscribe(ConsumerDispatcher(this, 27))
        )

        // Immersive full screen: hide the status and navigation bars
        view.systemUiVisibility = view.systemUiVisibility or 0x202 or 0x1704
        val preferences = m_2.j
        val last = preferences.getLong("last_fetch_acts_time", 0L)
        // The stored last_fetch_acts_time, which is 0 if never written, is checked against a
        // two-hour window to decide whether n0_2.n() runs.
        if (!com.google.android.play.core.appupdate.d_2.o(last, 2, TimeUnit.HOURS)) {
            n0_2.n()
        }
        // This runs only for user ids above 0. REPLACE cancels any pending ReportADIDWorker work
        // of the same name and enqueues the new request.
        if (UserSession.userId() > 0) {
            val workManager = n0_2.g
            workManager.beginUniqueWork(
                "ReportADIDWorker",
                ExistingWorkPolicy.REPLACE,
                n0_2.f.m("ReportADIDWorker", null) as OneTimeWorkRequest
            ).enqueue()
            n0_2.r()
        }

        // When the repository asks for a font reset, the settings_system_font preference is
        // written as false.
        if (viewModel.repository.shouldResetFont()) {
            m_2.j.edit {
                putBoolean("settings_system_font", false)
            }
            UserSession.userId()
            LinkedHashMap<String, Any>()
        }

        activity?.let {
            Transformations.distinctUntilChanged((it.application as FreeNovelApp).deepLinkUri)
                .observe(
                    viewLifecycleOwner,
                    DiscoverObserver(this, 1)
                )
        }
        (binding!! as SplashAdBinding).adClose.setOnClickListener(
            ViewClickDispatcher(this, 14)
        )
        // Any exception from reading app_section or clearing the account is swallowed, so the
        // countdown below still starts.
        try {
            val section = resources.getInteger(R.integer.app_section)
            viewModel.preferences.clearAccount(section)
        } catch (ignored: Exception) {

        }
        startCountdown()
    }

    fun startCountdown() {
        // For example, after pausing 800 ms into the run, 2000 − 800 = 1200 ms remain. If
        // pausedElapsed reaches 2000, the value is zero or negative, and CountDownTimer then calls
        // onFinish at once.
        val remaining = duration + 0 - pausedElapsed
        countDownTimer = object : CountDownTimer(remaining, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                if (AdTracker.isChannelInit(requireContext())) {
                    if (millisUntilFinished < 0) {
                        countDownTimer?.cancel()
                        countDownTimer?.onFinish()
                    }

                }
            }

            override fun onFinish() {
                // Clearing the disposables first stops ad state updates before the splash is
                // popped and the event is emitted.
                disposables.clear()
                if (canNavigate) {
                    parentFragmentManager.popBackStack()
                    viewModel.events.onNext(Any())
                }
            }
        }.also {
            it.start()
        }
    }

    companion object {
        const val UNUSED_ZERO = 0
    }

    override fun getScreenUrl(): String {
        return "splash"
    }

    override fun getTrackProperties(): JSONObject? {
        return androidx.emoji2.text.flatbuffer.a_2.c("\$title", "splash")
    }
}
