/*
 * Shows one rewarded-ad mission row in an Epoxy list: coin progress, the count of used shows and
 * an action area that changes with the ad's state. The caller sets ad and adState, then calls
 * bindAd. bindAd works out a status code from the remaining show count, the cooldown since the
 * last show and the loading state, and updateStatusViews shows the single view that matches it.
 * While the cooldown runs, a countdown view ticks to the end of the interval, then notifies the
 * listener and works out the status again. Taps on the complete and reload views go to
 * adClickedListener.
 */
package net.lorrefen.freenovel.app.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.richnovel.app.R
import app.binding.MissionAdBinding
import app.model2.AdConfig
import net.lorrefen.freenovel.ads.LoadingState
import net.lorrefen.freenovel.app.rewards.activitycenter.ActivityAdListener

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class MissionAdItem(
    context: Context
) : FrameLayout(context, null, 0) {
    private val DEFAULT_STATUS = 0

    /**
     * Inflates the layout and attaches it on first access, so each instance adds the layout only
     * once.
     */
    private val bindingLazy = lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_mission_ad, this, false)
        addView(view)
        MissionAdBinding.bind(view)
    }
    private val binding get() = bindingLazy.value

    @ModelProp
    lateinit var ad: AdConfig

    @ModelProp
    lateinit var adState: LoadingState

    var adClickedListener: ActivityAdListener? = null

    fun bindAd() {
        val reward = ad.reward
        // For example, with totalNum 5, showNum 3 and reward 10, currentAmount is (5-3)*10 = 20
        // and totalAmount is 50, giving "20/50 Coins".
        val currentAmount = (ad.totalNum - ad.showNum) * reward
        val totalAmount = ad.totalNum * ad.reward
        val coins = "$currentAmount/$totalAmount"
        binding.tvCoinProgress.text = "$coins Coins"
        binding.missionAdName.text = "${ad.desc} (${ad.totalNum - ad.showNum }/${ad.totalNum })"
        binding.missionAdDesc.text =
            context.getResources().getString(R.string.mission_ad_rewards_holder, ad.reward.toString())
        val status = getAdStatus()
        updateStatusViews(status)
        // Status 2 means the cooldown interval since the last show has not yet passed, so a
        // countdown is set up.
        if (status == 2) {
            // Once the countdown ends, the listener is told first and then the status is worked
            // out again. With the cooldown normally over, this moves the row to ready, loading or
            // failed, or to finished when no shows are left.
            binding.missionAdTiming.setOnTimerFinishListener {
                adClickedListener?.onAdShown()
                val status2 = getAdStatus()
                updateStatusViews(status2)
            }
            binding.missionAdTiming.setTimePatterIsMinAndSecond(true)
            binding.missionAdTiming.timePattern = "%1\$02dM:%2\$02dS"
            val timeStamp = System.currentTimeMillis()
            // timeSlot is the remaining cooldown in milliseconds. For example, a 60 s interval
            // with the last show 20 s ago gives 60000 - 20000 = 40000. The view receives the
            // absolute end time in epoch seconds, with one second added.
            val timeSlot = (ad.interval.toLong()* 1000).toLong() - (timeStamp - ad.lastShowTime)
            val timeEnd = System.currentTimeMillis() + timeSlot
            val timeEndSecond = timeEnd / 1000 + 1
            binding.missionAdTiming.setElapseTime(timeEndSecond)
            binding.missionAdTiming.start()
        }
        binding.missionAdButtonComplete.setOnClickListener { adClickedListener?.onAdClicked() }
        binding.missionAdReload.setOnClickListener { adClickedListener?.onAdClosed() }
    }

    // 0 loading, 1 ready, 2 waiting for the interval, 3 no shows left, 4 load failed
    private fun getAdStatus(): Int {
        // Checks run in order, so a zero show count wins over everything else and a running
        // cooldown wins over the load state. After that, LOADED gives 1 and FAILED gives 4.
        // LOADING, or any other state, falls through to DEFAULT_STATUS (0).
        return when {
            ad.showNum == 0 -> 3
            ad.showNum != 0 && isAdTimerRunning() -> 2
            ad.showNum != 0 && adState == LoadingState.LOADED && !isAdTimerRunning() -> 1
            ad.showNum == 0 || adState != LoadingState.LOADING || isAdTimerRunning() -> {
                if (ad.showNum != 0 && adState == LoadingState.FAILED && !isAdTimerRunning()) 4 else DEFAULT_STATUS
            }
            else -> 0
        }
    }

    /**
     * True while no more than interval seconds have passed since lastShowTime. The comparison is
     * inclusive and uses epoch milliseconds.
     */
    fun isAdTimerRunning(): Boolean =
        System.currentTimeMillis() - ad.lastShowTime <= (ad.interval.toLong() * 1000)

    /**
     * For statuses 0 to 4, exactly one of the five views is visible. Any other value hides all
     * five.
     */
    fun updateStatusViews(status: Int) {
        binding.missionAdButtonComplete.visibility = if (status == 1) VISIBLE else GONE
        binding.missionAdLoading.visibility = if (status == DEFAULT_STATUS) VISIBLE else GONE
        binding.missionAdTiming.visibility = if (status == 2) VISIBLE else GONE
        binding.missionAdFinish.visibility = if (status == 3) VISIBLE else GONE
        binding.missionAdReload.visibility = if (status == 4) VISIBLE else GONE
    }
}
