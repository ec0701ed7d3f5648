/*
 * Runs the discover tab: it wires the header and floating-button clicks, subscribes to view-model
 * streams on the main thread, picks which featured page to load and saves the selected channel
 * when the fragment stops. The tab and channel streams and the channel-flow and visibility streams
 * go into the shared `disposables` collection, while the page stream is kept in its own
 * `disposable` field. That field and the pending `mainHandler` callbacks are both cleared in
 * onDestroyView. Every access to the view goes through a cast of `binding` to HomeMainBinding,
 * which matches the type that createBinding builds.
 */
package net.lorrefen.freenovel.app.discover

import android.animation.ObjectAnimator
import android.content.Intent
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.click.DispatchClickListener
import com.applovin.exoplayer2.a.w_2
import com.applovin.exoplayer2.f.o_2
import com.applovin.exoplayer2.m.p_2
import com.google.firebase.crashlytics.internal.common.CallbackDispatcher
import com.richnovel.app.R
import com.elritix.data.DispatchingConsumer
import app.binding.HomeMainBinding
import group.deny.free.analytics.ThirdPartyTracker
import group.deny.free.util.AppUtils
import io.reactivex.disposables.Disposable
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.ConsumerDispatcher
import net.lorrefen.freenovel.FreeNovelApp
import net.lorrefen.freenovel.app.featured.FeaturedViewModel
import net.lorrefen.freenovel.app.main.MainViewModel
import net.lorrefen.freenovel.app.message.MessageActivity
import net.lorrefen.freenovel.app.search.SearchActivity
import session.UserSession
import java.util.concurrent.TimeUnit

class DiscoverFragment : BaseFragment<ViewBinding>() {
    /**
     * Built lazily on first access, using the child fragment manager and this fragment's
     * lifecycle.
     */
    val featureAdapter by lazy {
        DiscoverPagerAdapter(childFragmentManager, lifecycle)
    }

    /**
     * Scoped to this fragment, so the featured state lives and dies with it.
     */
    val featuredViewModel by lazy {
        return@lazy ViewModelProvider(this, FeaturedViewModel.Factory()).get(FeaturedViewModel::class.java)
    }

    /**
     * Scoped to the host activity, so this instance is shared with other fragments of the same
     * activity.
     */
    val mainViewModel by lazy {
        val activity = requireActivity()
        ViewModelProvider(activity, MainViewModel.MainViewModelFactory()).get(MainViewModel::class.java)
    }

    var disposable: Disposable? = null

    /**
     * Passing null to removeCallbacksAndMessages drops every pending post, so a delayed callback
     * from playPulseAnimation cannot run after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.statusBarColor = Color.WHITE
    }

    /**
     * Saves a channel ID on stop. While refreshing it always takes index 1; otherwise it takes the
     * pager's current index. For example, with channels [a, b, c] and currentItem 2, it saves "c",
     * or "b" when refreshing. A null list or an out-of-range index falls back to "home".
     */
    override fun onStop() {
        super.onStop()
        val mainViewModel = mainViewModel
        val position = (binding as HomeMainBinding).typePager.currentItem
        if (mainViewModel.refreshing) {
            val channelId = (mainViewModel.channelsSubject.value?.getOrNull(1))
                ?.channelId ?: "home"
            mainViewModel.channelRepository.setUserId(channelId)
        } else {
            val channelId = mainViewModel.channelsSubject.value?.getOrNull(position)
                ?.channelId ?: "home"
            mainViewModel.channelRepository.setUserId(channelId)
        }
        // Reset here so that the next stop uses the pager position again.
        mainViewModel.refreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as HomeMainBinding).bgSearch.setOnClickListener { startActivity(Intent(requireContext(), SearchActivity::class.java)) }
        (binding as HomeMainBinding).messageImage.setOnClickListener(DispatchClickListener(this, 2))
        (binding as HomeMainBinding).languageImage.setOnClickListener(DiscoverClickListener(this, 0))
        // Because of the 1000 ms debounce, only the last tab selection in a one-second quiet
        // period reaches the handler on the main thread.
        val tabSelectSubject = mainViewModel.tabSelectSubject
        disposables.add(
            tabSelectSubject.hide()
                .debounce(1000L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(p_2(this, 0))
                .subscribe()
        )

        val channelsSubject = mainViewModel.channelsSubject
        disposables.add(
            channelsSubject.hide()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(ConsumerDispatcher(this, 5))
                .subscribe()
        )
        // Stored in the field rather than in `disposables`, and disposed explicitly in
        // onDestroyView.
        val pageSubject = featuredViewModel.pageSubject
        disposable = pageSubject.hide()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext(CallbackDispatcher(this, 4))
            .subscribe()
        val updatesDisposable = mainViewModel.getChannelFlow()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext(DispatchingConsumer(this, 9))
            .subscribe()
        disposables.add(updatesDisposable)
        val eventsDisposable = mainViewModel.visibilityFlow
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext(w_2(this, 6))
            .subscribe()
        disposables.add(eventsDisposable)

        // Logged-in users are checked by registration time, guests by install time
        var featuredPageNum = 1
        val user = UserSession.store.currentUser
        if (user != null) {
            val isNewInstall = com.google.android.play.core.appupdate.d_2.G(user.regTime * 1000L)
            if (!isNewInstall) {
                featuredPageNum = 2
            }
        } else {
            val isNewInstall = com.google.android.play.core.appupdate.d_2.G(AppUtils.getFirstInstallTime(requireContext()))
            featuredPageNum = if (isNewInstall) 1 else 0
        }
        featuredViewModel.loadPage(featuredPageNum)
        // distinctUntilChanged lets the observer run only when the value actually changes. Binding
        // it to viewLifecycleOwner stops delivery once the view is destroyed.
        val pointWallLiveData = Transformations.distinctUntilChanged(
            (requireContext().applicationContext as FreeNovelApp).pointWallLiveData
        )
        pointWallLiveData.observe(viewLifecycleOwner, DiscoverObserver(this, 0))
        (binding as HomeMainBinding).floatLayout.setOnClickListener(ViewClickDispatcher(this, 0))
    }

    companion object {
        /**
         * Read by ViewClickDispatcher branch 0.
         */
        const val DEFAULT_FLAG = 0

        /**
         * Acts only once whenSessionReady runs the block; it then opens the message screen and
         * logs the same event name to both trackers.
         */
        @JvmStatic
        fun onMessageClick(fragment: DiscoverFragment, view: View) {
            fragment.whenSessionReady {
                val context = fragment.requireContext()
                MessageActivity.start(context)
                ThirdPartyTracker.mFbLogger.logEvent("express_notification", null)
                ThirdPartyTracker.mFirebase.logEvent("express_notification", null)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The view is inflated with attachToRoot set to false and returned as a plain ViewBinding,
        // which the other methods cast back to HomeMainBinding.
        return HomeMainBinding.bind(inflater.inflate(R.layout.discover_frag, container, false))
    }

    /**
     * Bound to the main looper, so posted callbacks run on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Scales floatLayout on both axes through the keyframes 1.0, 1.1 and 1.0 over 800 ms. With a
     * linear interpolator the peak of 1.1 falls at 400 ms. It also posts a callback on mainHandler
     * to run 2000 ms later.
     */
    fun playPulseAnimation() {
        mainHandler.postDelayed(o_2(this, 1), 2000L)
        ObjectAnimator.ofPropertyValuesHolder(
            (binding as HomeMainBinding).floatLayout,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.1f, 1.0f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.1f, 1.0f)
        ).apply {
            duration = 800
            interpolator = LinearInterpolator()
            start()
        }
    }
}
