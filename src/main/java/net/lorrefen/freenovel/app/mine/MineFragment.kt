/*
 * Builds the user profile screen as an ad-aware fragment: it places a preloaded banner ad, wires
 * two menu lists, a recommendation banner and several throttled click targets that open web pages
 * or activities, and binds its views to ViewModel subjects. onViewCreated creates every view
 * subscription and adds it to disposables6, which onDestroyView clears. onResume pushes triggers
 * into the ViewModel and refreshes the balance, whose result reaches the wallet header through
 * mainStateSubject. mLoadingDialog is created in onViewCreated and must exist before onDestroyView
 * or the Tapjoy listener dismisses it. A Tapjoy placement named "mine" is set up last and asked
 * for content only if Tapjoy is already connected.
 */
package net.lorrefen.freenovel.app.mine

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Intent
import com.facebook.share.internal.m_2
import java.text.DecimalFormat
import net.lorrefen.freenovel.app.settings.SettingsActivity
import com.applovin.mediation.ads.MaxAdView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.jakewharton.rxbinding3.view.clicks
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.tapjoy.TJPlacement
import com.tapjoy.Tapjoy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import net.lorrefen.freenovel.ads.AdState
import net.lorrefen.freenovel.app.main.MainViewModel
import net.lorrefen.freenovel.app.message.MessageActivity
import net.lorrefen.freenovel.app.web.ExternalWebActivity
import net.lorrefen.freenovel.AdBindingFragment
import app.model2.ActOperation
import app.model2.MotionMenu
import action.ActionPopupTracker
import org.json.JSONObject
import app.binding.MineFragmentBinding
import dialog.UploadProgressDialog
import elritix.io.component.widget.BannerView
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Implements ScreenAutoTracker, so the screen name and title for analytics come from getScreenUrl
 * and getTrackProperties.
 */
class MineFragment : AdBindingFragment<MineFragmentBinding>(), ScreenAutoTracker {

    /**
     * Fragment-scoped ViewModel built through its factory; lazy, so it is created on first access
     * in onViewCreated or onResume.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, MineViewModel.MineViewModelFactory()).get(MineViewModel::class.java)
    }
    /**
     * Scoped to requireActivity(), so other fragments of the same activity share this instance,
     * and it must not be read before the fragment is attached.
     */
    private val mMainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.MainViewModelFactory())
                .get(MainViewModel::class.java)
    }

    var loaded = false
    /**
     * Assigned in onViewCreated; if onDestroyView or the Tapjoy listener reached it first, it
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var mLoadingDialog: UploadProgressDialog
    lateinit var mOfferwallPlacement: TJPlacement

    /**
     * Holds every view subscription made in onViewCreated; clear() disposes them but keeps the
     * container usable, so a recreated view can add new ones.
     */
    private val disposables6 = CompositeDisposable()
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MineFragmentBinding {
        val binding = MineFragmentBinding.bind(inflater.inflate(R.layout.mine_fragment_layout, container, false))
        return binding
    }

    override fun getTrackProperties(): JSONObject {
        // The dollar sign is escaped, so the key is the literal "$title".
        return JSONObject().put("\$title", "mine")
    }

    /**
     * Each recycler gets its own adapter instance, built on first use in onViewCreated.
     */
    val motionMenuUpAdapter by lazy { MotionMenuAdapter() }
    val motionMenuDownAdapter by lazy { MotionMenuAdapter() }

    /**
     * Ad page keys for this fragment: "mine_banner" is fetched in onViewCreated and
     * "mine_withdraw" is handled in onAdLoadFailed.
     */
    override fun getPages(): ArrayList<String> {
        return arrayListOf("mine_banner", "mine_withdraw")
    }

    override fun onAdLoadFailed(page: String) {
        // When the withdraw ad fails, the withdraw page opens directly. Failures on any other page
        // are ignored.
        if (page == "mine_withdraw") {
            ExternalWebActivity.start(
                requireContext(),
                "https://h5.app.example/v1/h5/activity/cashStoryWithdrawNew.html?titlebar=hide&pop_position=withdraw"
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The banner is kept across view recreation, so it is destroyed only with the fragment
        // itself.
        bannerAd?.destroy()
    }

    /**
     * Set only when the ad delegate returns a BannerState for "mine_banner".
     */
    private var bannerAd: MaxAdView? = null

    override fun onDestroyView() {
        super.onDestroyView()
        disposables6.clear()
        mLoadingDialog.dismiss()
        // Detaches the kept banner from its old container so it can be added to a new one after
        // the view is recreated. A View can have only one parent.
        bannerAd?.parent?.let {
            if (it is ViewGroup) it.removeAllViews()
        }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.apply {
            // Emits 1 into both input subjects on every resume, so whatever listens to them runs
            // again each time the screen returns.
            inputSubject.onNext(1)
            secondInputSubject.onNext(1)
        }
        mViewModel.apply {
            // Removing the previous balance subscription also disposes it, so an unfinished
            // earlier request is cancelled before a new one is stored in this field.
            disposable?.let { disposables.remove(it) }
            // A successful result goes into mainStateSubject, which the wallet header subscription
            // renders. Errors are printed only.
            disposable = userRepository.fetchBalance()
                .doOnSuccess { mainStateSubject.onNext(it) }
                .subscribe({ }, { it.printStackTrace() })
            disposable?.let { disposables.add(it) }
        }
        // Logged-in users get a second balance request whose result is discarded. Its error is
        // printed by doOnError, then swallowed by the empty handler.
        if (mViewModel.isLoggedIn) {
            mViewModel.apply {
                disposables.add(userRepository.fetchBalance()
                    .doOnError { it.printStackTrace() }
                    .subscribe({ }, { })
                )
            }
        }
        activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    override fun getScreenUrl(): String {
        return "mine"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a BannerState result is placed. A null or any other state leaves adContainer as
        // inflated.
        adDelegateFragment.getAdForPage("mine_banner", true)?.let {
            if (it is AdState.BannerState) {
                bannerAd = it.adView
                bannerAd?.startAutoRefresh()
                (binding as MineFragmentBinding).apply {
                    // Clearing first keeps the container to a single ad view.
                    adContainer.removeAllViews()
                    adContainer.addView(it.adView)
                    adContainer.visibility = View.VISIBLE
                }
            }
        }
        mLoadingDialog = UploadProgressDialog(requireContext()).apply {
            setMessage(getString(R.string.loading_message))
        }
        (binding as MineFragmentBinding).apply {
            motionMenuUp.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = motionMenuUpAdapter
                // A row whose item is not a MotionMenu is ignored. Navigation waits in
                // whenSessionReady and passes "mine" as the source.
                motionMenuUpAdapter.setOnItemClickListener { adapter, _, position ->
                    (adapter.data[position] as? MotionMenu)?.let {
                        whenSessionReady {
                            ActionPopupTracker().navigate(
                                requireContext(),
                                it.deepLink,
                                "mine"
                            )
                        }
                    }
                }
            }
            motionMenuDown.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = motionMenuDownAdapter
                // Same handling as the upper list, for the lower list's items.
                motionMenuDownAdapter.setOnItemClickListener { adapter, _, position ->
                    (adapter.data[position] as? MotionMenu)?.let {
                        whenSessionReady {
                            ActionPopupTracker().navigate(
                                requireContext(),
                                it.deepLink,
                                "mine"
                            )
                        }
                    }
                }
            }

            headerWallet.apply {
                // Opens the withdraw page at once, with no interstitial step, unlike the coin
                // group.
                withdraw.setOnClickListener {
                    ExternalWebActivity.start(
                        requireContext(),
                        "https://h5.app.example/v1/h5/activity/cashStoryWithdrawNew.html?titlebar=hide&pop_position=withdraw"
                    )
                }
            }

            mineRecommendBanner.apply {
                // A banner click navigates to the operation's url through the same session-gated
                // path as the menus.
                setOnItemClickListener { _, _, banner ->
                    whenSessionReady {
                        ActionPopupTracker().navigate(
                            requireContext(),
                            (banner as ActOperation).url,
                            "mine"
                        )
                    }
                }
            }

            // throttleFirst passes only the first click in each 300 ms window, so a quick double
            // tap opens MessageActivity once.
            val b1 = message.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    whenSessionReady {
                        MessageActivity.start(requireContext())
                    }
                }

            val b3 = helpCenter.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Unlike messages and the invite code, help center and settings are not gated
                    // by whenSessionReady.
                    ExternalWebActivity.start(requireContext(), Urls.HELP_CENTER)
                }

            val b4 = setting.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    startActivity(Intent(requireContext(), SettingsActivity::class.java))
                }

            val b5 = headerWallet.coinGroup.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    // With lastPosition of 2 or less the check short-circuits and cashExchange
                    // opens at once. Above 2, an interstitial is tried first: if it shows, the
                    // page opens from onClose; if showAd returns false, the page opens here
                    // instead.
                    if (mMainViewModel.lastPosition <= 2 || !adDelegateFragment.showAd(
                            "h5_interstitial1",
                            null,
                        ) {
                            ExternalWebActivity.start(
                                requireContext(),
                                "https://h5.app.example/v1/h5/activity/cashExchange.html?titlebar=hide"
                            )
                        }
                    ) {
                        ExternalWebActivity.start(
                            requireContext(),
                            "https://h5.app.example/v1/h5/activity/cashExchange.html?titlebar=hide"
                        )
                    }
                }

            val b6 = enterInviteFriend.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Invite friends opens at once. The invite-code entry below waits for the
                    // session.
                    ExternalWebActivity.start(requireContext(), Urls.INVITE_FRIENDS)
                }

            val b7 = enterInviteCode.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    whenSessionReady {
                        ExternalWebActivity.start(
                            requireContext(),
                            "https://h5.app.example/v1/h5/activity/cashStoryEnterCode.html"
                        )
                    }
                }


            disposables6.addAll(b5, b1, b3, b4, b6, b7)

            // observeOn moves rendering to the main thread whatever thread the subject emits on.
            // hide() keeps the subject from being cast back and fed from here.
            val b8 = mViewModel.mainStateSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { user ->
                    headerWallet.nickname.text = user.nick
                    headerWallet.tvCoins.text = user.coin.toString()
                }
            disposables6.add(b8)
            val j1 = mViewModel.statusSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { info ->
                    // The invite entries follow their auth flags; a null auth hides them.
                    line1.isVisible = info.auth?.buttonInviteCode ?: false
                    enterInviteCode.isVisible = info.auth?.buttonInviteCode ?: false
                    enterInviteFriend.isVisible = info.auth?.buttonInviteFriend ?: false
                    // Formats the stored "invite_total" (0 when absent) with grouping and a space
                    // on each side. In an English locale, 12345 becomes " 12,345 ".
                    enterInviteFriendDesc1.text = DecimalFormat(" #,### ").format(m_2.j.getInt("invite_total", 0))
                    // The withdrawal flag shows the cash group and the coin arrow and hides the user id.
                    val withdrawalEnabled = info.auth?.pageWithdrawal ?: false
                    headerWallet.cashGroup.isVisible = withdrawalEnabled
                    headerWallet.userId.isVisible = !withdrawalEnabled
                    headerWallet.coinRight.isVisible = withdrawalEnabled
                    // A null info shows 0 as the invite code.
                    enterInviteFriendCode.text = getString(R.string.invite_friends_code, info.info?.inviteCode ?: 0)
                }
            disposables6.add(j1)

            // Maps each channel value to true only when message is non-null and its show flag is
            // true. That value sets the message icon's selected state.
            val g = mMainViewModel.getChannelFlow().map { it.message?.show == true }.observeOn(AndroidSchedulers.mainThread())
                .subscribe { hasNewMessage ->
                    message.isSelected = hasNewMessage
                }

            disposables6.add(g)

            val g1 = mViewModel.userInfoSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { operations ->
                    // Both a positive total and a non-empty list are needed to show the banner.
                    val show = operations.total > 0 && operations.list.isNotEmpty()
                    // Data is replaced only when shown. When hidden, the previous items stay in
                    // the banner.
                    if (show) mineRecommendBanner.setData(operations.list.map { item -> BannerItem(item) })
                    mineRecommendBannerWrap.isVisible = show
                    mineRecommendBanner.isVisible = show
                }
            disposables6.add(g1)

            val i1 = mViewModel.bannerListSubject.hide().observeOn(AndroidSchedulers.mainThread())
.subscribe(MineDataConsumer(this@MineFragment, 1))
            disposables6.add(i1)
        }

        // Tapjoy gets the current activity before the placement is created.
        Tapjoy.setActivity(requireActivity())
        mOfferwallPlacement = Tapjoy.getPlacement("mine", TJPlacementViewListener())

        if (Tapjoy.isConnected()) {
            // When Tapjoy is not connected, no content request is made here.
            mOfferwallPlacement.requestContent()
        }
    }

    /**
     * Adapts an ActOperation for BannerView. The item is the operation itself and the image url is
     * its image, which may be null.
     */
    inner class BannerItem(val act: ActOperation) : BannerView.BannerItem<ActOperation> {

        override fun getItem(): ActOperation {
            return act
        }

        override fun getImageUrl(): String? {
            return act.image
        }
    }

    /**
     * showType picks each row's badge: 1 shows a red dot, 2 or 3 show the message text over a
     * background, and any other value shows neither.
     */
    class MotionMenuAdapter : BaseQuickAdapter<MotionMenu, BaseViewHolder>(R.layout.user_center_motion_menu_item) {
        override fun convert(helper: BaseViewHolder, item: MotionMenu) {
            val motionIcon = helper.getView<ImageView>(R.id.motion_menu_icon)
            val motionRadDot = helper.getView<ImageView>(R.id.motion_menu_red_dot)
            val messageBg = helper.getView<ShapeableImageView>(R.id.motion_menu_message_text_bg)

            Glide.with(motionIcon)
                .load(item.icon)
                .into(motionIcon)

            helper.setText(R.id.motion_menu_title, item.title)
                    .setVisible(R.id.motion_menu_message_text, item.showType == 2 || item.showType == 3)
                    .setVisible(R.id.motion_menu_message_text_bg, item.showType == 2 || item.showType == 3)
                    .setVisible(R.id.motion_menu_red_dot, item.showType == 1)
                    .setText(R.id.motion_menu_message_text, item.showValue)
                    .setVisible(R.id.line, (itemCount - 1) != helper.layoutPosition)

            // Only the visible badge is tinted with Color.parseColor of showColor. Other types end
            // here with no tint.
            when (item.showType) {
                1 -> motionRadDot.setBackgroundColor(Color.parseColor(item.showColor))
                in 2..3 -> messageBg.setBackgroundColor(Color.parseColor(item.showColor))
                else -> return
            }
        }
    }

    /**
     * Inner class, so it can reach the fragment's mLoadingDialog. The base listener is also given
     * the fragment.
     */
    private inner class TJPlacementViewListener : OfferwallPlacementListener(this@MineFragment) {
        override fun onContentShow(placement: TJPlacement) {
            // The loading dialog is closed once the placement's content is shown.
            mLoadingDialog.dismiss()
        }
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
