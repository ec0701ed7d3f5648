package net.lorrefen.freenovel.app.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.applovin.exoplayer2.a.w_2
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.binding.MainHomeBinding
import group.deny.free.analytics.ThirdPartyTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.app.bookdetail.MultiActionConsumer
import net.lorrefen.freenovel.app.discover.DiscoverFragment
import net.lorrefen.freenovel.app.library.LibraryFragment
import net.lorrefen.freenovel.app.mine.MineFragment
import net.lorrefen.freenovel.app.rewards.RewardsFragment
import java.util.concurrent.TimeUnit

@SensorsDataIgnoreTrackAppViewScreen
class MainFragment : BaseFragment<MainHomeBinding>() {

    /**
     * Index i of tabTags pairs with index i of tabMenuIds; navigation state stores that index, so
     * both arrays must keep the same order.
     */
    val tabTags = arrayOf("bookshelf", "recommend", "rewards", "user")
    val tabMenuIds = arrayOf(R.id.main_bottom_nav_library, R.id.main_bottom_nav_featured, R.id.main_bottom_nav_rewards, R.id.main_bottom_nav_mine)


    /**
     * position is -1 for an id not in tabMenuIds. Emits third = true so the collector does not
     * write selectedItemId back. Returning true lets the bar mark the item selected.
     */
    private fun onNavItemSelected(item: MenuItem): Boolean {
        val position = tabMenuIds.indexOf(item.itemId)
        lifecycleScope.launch {
            mViewModel.navigationState.value = Triple(position, initialPosition, true)
        }
        // Index 2 (rewards) logs no click event.
        when (tabMenuIds.indexOf(item.itemId)) {
            0 -> {
                ThirdPartyTracker.mFbLogger.logEvent("nav_library_click", null)
                ThirdPartyTracker.mFirebase.logEvent("nav_library_click", null)
            }
            1 -> {
                ThirdPartyTracker.mFbLogger.logEvent("nav_featured_click", null)
                ThirdPartyTracker.mFirebase.logEvent("nav_featured_click", null)
            }
            3 -> {
                ThirdPartyTracker.mFbLogger.logEvent("nav_mine_click", null)
                ThirdPartyTracker.mFirebase.logEvent("nav_mine_click", null)
            }
        }
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so the selected tab can be restored when the fragment is recreated.
        outState.putInt("navigation_selected_id", binding!!.bottomNavigation.selectedItemId)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewModel.channelRepository.resetSession()
        // A null tint list keeps the icon drawables' own colours instead of tinting them.
        binding!!.bottomNavigation.itemIconTintList = null
        lifecycleScope.launch {
            savedInstanceState?.let { safeSavedInstanceState ->
                val selectedId = safeSavedInstanceState.getInt("navigation_selected_id")
                if (selectedId > -1) {
                    val indexOf = tabMenuIds.indexOf(selectedId)
                    mViewModel.tabSelectSubject.onNext(indexOf)
                }
            }
            // collect suspends until lifecycleScope is cancelled, so any code after it in this
            // block would not run.
            mViewModel.navigationState.collect(NavigationStateCollector(this@MainFragment))
        }
        binding!!.bottomNavigation.setOnItemSelectedListener { onNavItemSelected(it) }
        binding!!.bottomNavigation.setOnItemReselectedListener(w_2(this, 5))
        disposables.add(mViewModel.visibilityObservable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(w_2(this, 14))
                .subscribe())
        // Adds a red dot badge to the icon of the third tab
        val itemCount = binding!!.bottomNavigation.menu.size()
        // Puts the badge on the third menu item (index 2); this needs the menu view as first child
        // and at least three items.
        if (itemCount > 2) {
            val bottomNavigationMenuView = binding!!.bottomNavigation.getChildAt(0) as BottomNavigationMenuView
            val iconViewGroup = (bottomNavigationMenuView.getChildAt(2) as BottomNavigationItemView).getChildAt(0) as FrameLayout
            val context = binding!!.bottomNavigation.context
            // The parent is passed only for layout params; attachToRoot is false because the view
            // is added to the icon container instead.
            val inflate = LayoutInflater.from(context).inflate(R.layout.item_red_dot_layout, bottomNavigationMenuView, false)
            iconViewGroup.addView(inflate)
        }


        // throttleFirst passes the first event of each window and drops the rest until the window
        // ends.
        disposables.add(mViewModel.positionSubject
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(MultiActionConsumer(this, 7))
                .subscribe())
    }

    override fun needsActivityResult(): Boolean {
        return true
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MainHomeBinding {
        return MainHomeBinding.bind(inflater.inflate(R.layout.activity_home_main, container, false))
    }

    /**
     * Reuses a fragment already registered under tag, otherwise creates one; an unknown tag throws
     * IllegalArgumentException.
     */
    fun showTab(tag: String, position: Int) {
        val transaction = childFragmentManager.beginTransaction()
        val tabFragment = childFragmentManager.findFragmentByTag(tag)
        var result: Fragment? = tabFragment
        if (result == null) {
            result = when (tag) {
                "user" -> MineFragment()
                "bookshelf" -> LibraryFragment()
                "rewards" -> RewardsFragment().apply { arguments = Bundle(1).apply { putInt("POSITION", position) } }
                "recommend" -> DiscoverFragment()
                else -> throw IllegalArgumentException("there is no fragment for tag:$tag")
            }
            when (tag) {
                "rewards" -> result.apply { arguments = Bundle(1).apply { putInt("POSITION", position) } }
            }
            transaction.replace(R.id.main_home_container, result, tag)
        } else {
            // An existing rewards fragment keeps its creation arguments, so the position is
            // applied to its pager directly.
            transaction.replace(R.id.main_home_container, result, tag)
            when (result) {
                is RewardsFragment -> result.binding!!.rewardsPager.setCurrentItem(position)
            }
        }
        // commit is asynchronous; the replacement runs on a later main-thread pass.
        transaction.commit()
    }

    /**
     * Activity-scoped, so the instance survives fragment recreation and is shared with other users
     * of the activity's store.
     */
    private val mViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.MainViewModelFactory()).get(MainViewModel::class.java)
    }

    companion object {
        /**
         * Nav clicks always pass this as the second element, so a tapped rewards tab opens at
         * pager page 0.
         */
        const val initialPosition = 0
    }
}
