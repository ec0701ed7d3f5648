/*
 * Sets up the featured tab by inflating the toolbar menu, placing a DiscoverFragment in the
 * container and hooking a listener onto the notification item's BadgeActionProvider. onViewCreated
 * picks a page type from the signed-in user's registration time, or from the first install time
 * for guests, and passes it to FeaturedViewModel.loadPage. The view model's pageSubject is
 * observed on the main thread through featuredDisposable, which onDestroyView disposes.
 */
package net.lorrefen.freenovel.app.featured

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.binding.ToolbarContainerBinding
import com.applovin.exoplayer2.i.n_2
import com.google.android.play.core.appupdate.d_2
import com.richnovel.app.R
import com.elritix.data.DispatchingCallback
import group.deny.free.analytics.ThirdPartyTracker
import group.deny.free.util.AppUtils
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import listener.MenuItemClickDispatcher
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.app.discover.DiscoverFragment
import net.lorrefen.freenovel.app.main.MainViewModel
import net.lorrefen.freenovel.app.message.MessageActivity
import net.lorrefen.freenovel.widgets.BadgeActionProvider
import session.UserSession

class FeaturedFragment : BaseFragment<ToolbarContainerBinding>() {
    /**
     * Holds the pageSubject subscription so onDestroyView can end it; each onViewCreated replaces
     * it with a new one.
     */
    @JvmField var featuredDisposable: Disposable? = null

    /**
     * Scoped to the host activity, so fragments of that activity share one instance; lazy, so it
     * is first built in onViewCreated, once requireActivity can succeed.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.MainViewModelFactory()).get(
            MainViewModel::class.java
        )
    }

    /**
     * Scoped to the fragment, not its view, so it and its last act survive a view rebuild.
     */
    val featuredViewModel by lazy {
        ViewModelProvider(this, FeaturedViewModel.Factory()).get(FeaturedViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.inflateMenu(R.menu.featured_menu)
        binding!!.toolbar.setOnMenuItemClickListener(MenuItemClickDispatcher(this, 4))

        // Runs on every view creation; replace swaps out the DiscoverFragment already in
        // fragment_container instead of stacking another.
        childFragmentManager.commit {
            replace(R.id.fragment_container, DiscoverFragment(), "DiscoverFragment")
        }

        val item = binding!!.toolbar.menu.findItem(R.id.notification)
        val badgeActionProvider: BadgeActionProvider =
            MenuItemCompat.getActionProvider(item) as BadgeActionProvider
        val listener = EnsureClick1(this)
        badgeActionProvider.count = R.id.ic_message
        badgeActionProvider.listener = listener

        val page = featuredViewModel.pageSubject
        // hide stops subscribers from casting back to the subject, the BehaviorSubject replays its
        // latest act on subscribe, and observeOn delivers it on the main thread.
        featuredDisposable = page.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(n_2(this, 9))

        val mainChannelFlow = mainViewModel
            .getChannelFlow()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(DispatchingCallback(this, 9))
        disposables.add(mainChannelFlow)

        // 1 for new users, otherwise 2 for signed-in users and 0 for guests
        val user = UserSession.store.currentUser
        val page1 = if (user != null) {
            // regTime is multiplied by 1000 before the check, so a regTime of 1,700,000,000 is
            // passed as 1,700,000,000,000.
            if (d_2.G(user.regTime * 1000L)) 1 else 2
        } else {
            val installTime = AppUtils.getFirstInstallTime(requireContext())
            if (d_2.G(installTime)) 1 else 0
        }

        featuredViewModel.loadPage(page1)
    }

    /**
     * Whatever id the badge reports, the block passed to whenSessionReady starts MessageActivity
     * and logs express_notification to both ThirdPartyTracker loggers.
     */
    private class EnsureClick1(val fragment: FeaturedFragment) :
        BadgeActionProvider.BadgeListener {
        override fun onBadgeCountChanged(id: Int) {
            val defaultIndex = FeaturedFragment.defaultIndex
            fragment.whenSessionReady {
                val context = fragment.requireContext()
                MessageActivity.start(context)
                ThirdPartyTracker.mFbLogger.logEvent("express_notification", null)
                ThirdPartyTracker.mFirebase.logEvent("express_notification", null)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ToolbarContainerBinding {
        return ToolbarContainerBinding.bind(
            inflater.inflate(
                R.layout.featured_frag,
                container,
                false
            )
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the page subscription along with the view, so a later onViewCreated does not leave
        // two live observers.
        featuredDisposable?.dispose()
    }

    companion object {
        const val defaultIndex = 0
    }
}
