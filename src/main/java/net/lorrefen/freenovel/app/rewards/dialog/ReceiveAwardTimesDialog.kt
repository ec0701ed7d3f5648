/*
 * Shows a reward amount, either coins or a cent value formatted as dollars, plays a sound, and
 * hosts a banner ad from a child AdDelegateFragment. Two buttons call showAdForPage, one for the
 * interstitial page and one for the reward page. showAdForPage clears two flags. onAdClosed sets
 * one flag and onAdLoadFailed sets the other, and only the callback that arrives second notifies
 * the listener and dismisses. The banner is attached in onViewCreated if it is already loaded, or
 * later in onLoadingStateChanged. It is detached in onDestroyView and destroyed in onDestroy.
 */
package net.lorrefen.freenovel.app.rewards.dialog

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.applovin.mediation.ads.MaxAdView
import com.richnovel.app.R
import app.binding.RewardDialogBinding
import group.deny.free.analytics.SensorsTracker
import group.deny.free.util.showToast
import app.model2.AdConfig
import app.model2.PageMessage
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.ads.AdDelegateFragment
import net.lorrefen.freenovel.ads.AdDelegateListener
import net.lorrefen.freenovel.ads.AdState
import net.lorrefen.freenovel.ads.LoadingState
import org.json.JSONObject
import java.math.RoundingMode
import java.text.DecimalFormat

class ReceiveAwardTimesDialog : BaseDialogFragment<RewardDialogBinding>(), AdDelegateListener {
    companion object Factory {
        fun newInstance(
            premium: Int,
            times: Int,
            rewardPage: String,
            interstitialPage: String,
            rewardUnit: Int = 1,
            firstOpen: Boolean = false,
        ): ReceiveAwardTimesDialog {
            return ReceiveAwardTimesDialog().apply {
                arguments = Bundle().apply {
                    putInt("PREMIUM", premium)
                    putInt("PREMIUM_TIMES", times)
                    putInt("rewardUnit", rewardUnit)
                    putString("reward_page", rewardPage)
                    putString("interstitial_page", interstitialPage)
                    putBoolean("is_first_open", firstOpen)
                }
            }
        }
    }

    /**
     * Assigned in onViewCreated. The click handlers and onLoadingStateChanged depend on it being
     * set by then.
     */
    lateinit var adDelegateFragment: AdDelegateFragment

    /**
     * Kept so the banner can be detached in onDestroyView and destroyed in onDestroy.
     */
    var adView: MaxAdView? = null

    var listener: ResultListener? = null

    /**
     * Bundle.getInt returns 0 for a missing key, so the "?: 0" only matters when there are no
     * arguments at all. Each lazy value is read once and then cached.
     */
    private val rewardUnit: Int by lazy {
        arguments?.getInt("rewardUnit") ?: 0
    }

    val rewardPageId: String by lazy {
        arguments?.getString("reward_page") ?: ""
    }

    val interstitialPageId: String by lazy {
        arguments?.getString("interstitial_page") ?: ""
    }

    val firstOpen: Boolean by lazy {
        arguments?.getBoolean("is_first_open") ?: false
    }

    private val premium: Int by lazy {
        arguments?.getInt("PREMIUM") ?: 0
    }

    private val premiumTimes: Int by lazy {
        arguments?.getInt("PREMIUM_TIMES") ?: 0
    }

    /**
     * Set by onAdClosed and cleared by showAdForPage.
     */
    var rewardAdReady = false
    /**
     * Set by onAdLoadFailed and cleared by showAdForPage.
     */
    var interstitialAdReady = false
    /**
     * Set by showWithPosition after show() is called, and sent with the tracking event.
     */
    var position = ""

    override fun initViews() {
        isCancelable = false

        binding!!.claimText.setOnClickListener {
            showAdForPage(interstitialPageId)
        }
        binding!!.getMoreContainer.setOnClickListener {
            showAdForPage(rewardPageId)
        }

        // Example: premium 1234 becomes 12.34 and shows "$12.34". A premium of 100 shows "$1", and
        // 5 shows "$0.05".
        if (rewardUnit == 2) {
            // Unit 2: premium is given in cents and shown as a dollar amount
            val df = DecimalFormat("0.##")
            df.roundingMode = RoundingMode.FLOOR
            val cashText = df.format(premium / 100.0)
            binding!!.rewardValueText.text = "$$cashText"
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_reward_dialog_cash)
            // setCompoundDrawables uses the drawable's bounds as they are, so the bounds must be
            // set first or the icon will not size correctly.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding!!.rewardValueText.setCompoundDrawables(drawable, null, null, null)
        } else {
            binding!!.rewardValueText.text = premium.toString()
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_reward_dialog_coin)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding!!.rewardValueText.setCompoundDrawables(drawable, null, null, null)
        }


        // The player releases itself when playback completes, so the dialog keeps no reference to
        // it.
        val goldSound = MediaPlayer.create(requireContext(), R.raw.cash_gold)
        goldSound.setOnCompletionListener { it.release() }
        goldSound.start()
    }

    /**
     * Covers a banner that finishes loading after onViewCreated. The empty-container check stops a
     * second banner from being added when one is already attached.
     */
    override fun onLoadingStateChanged(page: String, loadingState: LoadingState) {
        if (page == "RewardPopup_banner" && loadingState == LoadingState.LOADED && isResumed) {
            if (binding!!.adContainer.childCount == 0) {
                val adState = adDelegateFragment.getAdForPage("RewardPopup_banner", true)
                if (adState != null && adState is AdState.BannerState) {
                    adView = adState.adView
                    adState.adView?.startAutoRefresh()
                    binding!!.adContainer.removeAllViews()
                    binding!!.adContainer.addView(adState.adView)
                    binding!!.adContainer.isVisible = true
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        return RewardDialogBinding.bind(inflater.inflate(R.layout.dialog_receive_award_times, container, false))
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * The delegate is looked up by tag so a recreated dialog reuses the existing child fragment
     * instead of adding a second one. This dialog is registered as listener on the new or the
     * reused delegate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The banner may already be loaded here. If not, onLoadingStateChanged attaches it later.
        super.onViewCreated(view, savedInstanceState)
        val tag = "AdDelegateFragment"
        val delegate = childFragmentManager.findFragmentByTag(tag)
        if (delegate == null) {
            adDelegateFragment = AdDelegateFragment().apply {
                arguments = bundleOf(
                        "pages" to arrayListOf("RewardPopup_banner"),
                        "vip_state" to false
                )
            }
            adDelegateFragment.addListener(this)
            childFragmentManager.beginTransaction().add(adDelegateFragment, tag).commit()
        } else {
            adDelegateFragment = delegate as AdDelegateFragment
            adDelegateFragment.addListener(this)
        }

        val adState = adDelegateFragment.getAdForPage("RewardPopup_banner", true)
        if (adState != null && adState is AdState.BannerState) {
            adView = adState.adView
            adState.adView?.startAutoRefresh()
            binding!!.adContainer.removeAllViews()
            binding!!.adContainer.addView(adState.adView)
            binding!!.adContainer.isVisible = true
        }
    }

    /**
     * The page passed to the second callback decides which listener method runs. For example,
     * after onAdLoadFailed(x), onAdClosed(rewardPageId) calls onRewardPageClosed and then
     * dismisses. If only one of the two callbacks arrives, the dialog stays open.
     */
    override fun onAdClosed(page: String) {
        rewardAdReady = true
        // Dismiss only once both callbacks have arrived
        if (interstitialAdReady) {
            if (page == rewardPageId) {
                listener?.onRewardPageClosed(page)
            } else {
                listener?.onOtherPageClosed(page)
            }
            dismiss()
        }
    }

    /**
     * Mirror of onAdClosed with the flags swapped. Whichever of the two callbacks runs second
     * reports to the listener and dismisses.
     */
    override fun onAdLoadFailed(page: String) {
        interstitialAdReady = true
        // Dismiss only once both callbacks have arrived
        if (rewardAdReady) {
            if (page == rewardPageId) {
                listener?.onRewardPageClosed(page)
            } else {
                listener?.onOtherPageClosed(page)
            }
            dismiss()
        }
    }

    override fun onAdConfigsLoaded(adConfigs: Map<String, AdConfig>) {
    }

    override fun onAdLoaded(position: String, pageId: Int?, needReport: Boolean, data: PageMessage) {
        // no-op
    }

    override fun onAdClick(position: String) {
    }

    /**
     * Clearing both flags first means callbacks from an earlier attempt cannot pair with this one.
     * A null page is passed as "". When showAd returns false, the interstitial page is treated as
     * closed and the dialog dismisses. Any other page shows a toast and leaves the dialog open.
     */
    fun showAdForPage(page: String?) {
        rewardAdReady = false
        interstitialAdReady = false
        val ret = adDelegateFragment.showAd(page.orEmpty(), null)
        if (!ret) {
            if (page == interstitialPageId) {
                listener?.onOtherPageClosed(page)
                dismiss()
            } else {
                showToast(requireContext(), getString(R.string.ad_try_again_desc))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
    }

    /**
     * Removes every child from the banner's current parent, so the view is no longer attached
     * before the dialog's views go away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adView?.let {
            val parent = it.parent
            if (parent != null && parent is ViewGroup) {
                parent.removeAllViews()
            }
        }
    }

    /**
     * The position is recorded after show() is called. The tracked event always sends
     * "$is_first_time" as true, with the "$" escaped so it stays literal in the key.
     */
    fun showWithPosition(manager: FragmentManager, position: String) {
        show(manager, "ReceiveAwardTimesDialog")

        this.position = position
        SensorsTracker.sensorsApi?.track("oe_reward_popup_show", JSONObject().apply {
            put("\$is_first_time", true)
            put("position", position)
        })
    }

    /**
     * Receives one call per completed ad attempt, just before the dialog dismisses itself.
     */
    interface ResultListener {
        fun onOtherPageClosed(page: String?)
        fun onRewardPageClosed(page: String?)
    }
}
