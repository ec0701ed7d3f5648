package net.lorrefen.freenovel.app.rewards

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.applovin.exoplayer2.a.w_2
import com.facebook.share.internal.m_2
import com.richnovel.app.R
import com.elritix.data.DispatchingConsumer
import com.elritix.data.SwitchingCallback
import app.binding.RewardsPagerBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.app.bookdetail.MultiActionConsumer
import net.lorrefen.freenovel.app.main.MainViewModel
import net.lorrefen.freenovel.app.splash.SplashViewModel2
import net.lorrefen.freenovel.widgets.MagicIndicatorPageListener

/**
 * Hosts either one tab (offers) or two tabs (cash first, offers second). The pager, the tab strip
 * and the initial page are all built from tabTitles.
 */
class RewardsFragment : BaseFragment() {
    val tabTitles = ArrayList<String>()
    var canReceiveReward = false

    val rewardsViewModel by lazy {
        ViewModelProvider(this, RewardsViewModel.RewardsViewModelFactory()).get(
            RewardsViewModel::class.java,
        )
    }
    val mainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.MainViewModelFactory()).get(
            MainViewModel::class.java,
        )
    }
    private val splashViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            SplashViewModel2.SplashViewModelFactory(),
        ).get(SplashViewModel2::class.java)
    }

    override fun needsActivityResult() = true

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, not only once, so the status bar is white each time this
        // screen comes back to the front.
        activity?.window?.statusBarColor = Color.WHITE
    }

    val binding
        get() = this._binding as RewardsPagerBinding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        RewardsPagerBinding.bind(inflater.inflate(R.layout.rewards_frag, container, false))

    /**
     * Falls back to tab 0 when the fragment has no arguments.
     */
    private val initialPosition by lazy {
        arguments?.getInt(KEY_POSITION) ?: DEFAULT_TAB_INDEX
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // lastPosition above 2 gives two tabs, otherwise one. The labelled block lets either
        // branch skip the rest of the setup.
        run setup@{
            if (mainViewModel.lastPosition > 2) {
                // If the list already has the size this branch needs, the adapter and navigator
                // setup below is skipped.
                if (tabTitles.size == 2) return@setup
                tabTitles.clear()
                tabTitles.add(getString(R.string.mission_cash).uppercase())
                tabTitles.add(getString(R.string.main_rewards_offer))
            } else {
                if (tabTitles.size == 1) return@setup
                tabTitles.clear()
                tabTitles.add(getString(R.string.main_rewards_offer))
            }

            binding.rewardsPager.adapter = RewardsPagerAdapter(this, tabTitles)
            val commonNavigator = CommonNavigator(requireContext())
            commonNavigator.adapter = RewardsTabAdapter(this)
            commonNavigator.isAdjustMode = true
            binding.rewardsTab.navigator = commonNavigator
            binding.rewardsPager.registerOnPageChangeCallback(
                MagicIndicatorPageListener(
                    binding.rewardsTab,
                ),
            )
            // The requested position is used only with two tabs. With a single tab, index 0 is the
            // only valid page.
            binding.rewardsPager.setCurrentItem(
                if (tabTitles.size > 1) {
                    initialPosition
                } else {
                    DEFAULT_TAB_INDEX
                },
                false,
            )
        }
        // Only the index from navigationState is used. Each emission switches the pager page.
        lifecycleScope.launch {
            mainViewModel.navigationState.collect { (_, index) ->
                binding.rewardsPager.setCurrentItem(index)
            }
        }

        // Evaluated once each time the view is created.
        canReceiveReward = m_2.j() == 0L

        // Handlers run on the main thread. Errors go to Functions.ERROR_CONSUMER, which passes
        // them to RxJavaPlugins.onError.
        disposables.add(
            rewardsViewModel.rewardSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    DispatchingConsumer(this, 19),
                    Functions.ERROR_CONSUMER,
                ),
        )

        disposables.add(
            rewardsViewModel.awardSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    w_2(this, 19),
                    Functions.ERROR_CONSUMER,
                ),
        )

        disposables.add(
            rewardsViewModel.stateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    MultiActionConsumer(this, 11),
                    Functions.ERROR_CONSUMER,
                ),
        )

        disposables.add(
            splashViewModel.events.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SwitchingCallback(this, 14),
                    Functions.ERROR_CONSUMER,
                ),
        )
    }

    companion object {
        const val KEY_POSITION = "POSITION"
        private const val DEFAULT_TAB_INDEX = 0
    }
}
