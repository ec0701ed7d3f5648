/*
 * Shows the daily check-in card: today's reward times a multiplier, whether today is already
 * signed, tomorrow's reward and the number of signed days. bindData reads sign, toDayPosition and
 * times, so all three must be set first. The check-in button passes today's WelfareSignItem to
 * checkInListener.
 */
package net.lorrefen.freenovel.app.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.richnovel.app.R
import app.binding.CheckinMissionCardBinding
import app.model2.WelfareSign
import app.model2.WelfareSignItem

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class MissionCheckInItem(
    context: Context
) : FrameLayout(context, null, 0) {

    private val bindingLazy = lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_mission_checkin_layout, this, false)
        addView(view)
        CheckinMissionCardBinding.bind(view)
    }
    private val binding get() = bindingLazy.value

    @ModelProp
    lateinit var sign: WelfareSign


    @ModelProp
    var toDayPosition: Int = 0


    @ModelProp
    lateinit var times: String

    @ModelProp
    var checkInListener: ((WelfareSignItem) -> Unit)? = null

    fun bindData() {
        // Both values are parsed as integers, so a non-numeric string throws
        // NumberFormatException. For example, "20" and "3" give "60 Coins".
        val coins = "${(sign.todayPremium.toInt()) * (times.toInt())}"
        binding.tvCoinProgress.text = "$coins Coins"
        // The check-in group and the tomorrow tip are never shown together. An out-of-range
        // position yields null, so the day counts as unsigned and the group shows.
        binding.group.visibility = if (sign.welfareList.getOrNull(toDayPosition)?.status == "signed") GONE else VISIBLE
        binding.tvCheckinTomorrowCoins.visibility = if (sign.welfareList.getOrNull(toDayPosition)?.status == "signed") VISIBLE else GONE
        binding.tvCoins.text = context.getResources().getString(R.string.mission_ad_rewards_holder, sign.todayPremium)
        binding.tvTimes.text = "x" + times
        binding.tvCheckinTomorrowCoins.text = context.getResources().getString(R.string.mission_checkin_tomorrow_tip, sign.tomorrowPremium)
        binding.tvCheckinDesc.text = context.getResources()
            .getString(R.string.mission_checkin_days, sign.welfareList.count { it.status == "signed" }.toString())
        // If toDayPosition is out of range, the tap does nothing.
        binding.missionButtonCheckin.setOnClickListener { sign.welfareList.getOrNull(toDayPosition)?.let { checkInListener?.invoke(it) } }
    }
}
