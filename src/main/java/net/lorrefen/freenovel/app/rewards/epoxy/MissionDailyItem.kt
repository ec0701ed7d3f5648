/*
 * Shows one daily task row with name, coin reward, multiplier and an action button whose look
 * depends on task type and status code. bindData first resets shared state: the description
 * becomes visible, the button is enabled and the finish icon follows the status. A when-chain then
 * applies the first matching case. A status code that matches no case leaves the progress and
 * button-text views as an earlier bind left them. Taps always pass the whole item to
 * dailyListener.
 */
package net.lorrefen.freenovel.app.rewards.epoxy

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.richnovel.app.R
import app.binding.MissionDailyItemBinding
import app.model2.BenefitItem

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class MissionDailyItem(
    context: Context
) : FrameLayout(context, null, 0) {

    private val bindingLazy = lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_mission_daily_layout, this, false)
        addView(view)
        MissionDailyItemBinding.bind(view)
    }
    private val binding get() = bindingLazy.value

    @ModelProp
    lateinit var daily: BenefitItem

    @ModelProp
    var dailyListener: ((BenefitItem) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    fun bindData() {
        binding.missionDailyName.text = daily.taskName
        binding.missionDailyDesc.text = "+${daily.rewardValue} Coins"
        binding.missionDailyDesc.visibility = VISIBLE
        binding.timesText.text = "x${daily.times}"

        // Reset on every bind because only the already_received case disables the button. Without
        // this, a reused row could stay disabled.
        binding.missionDailyButton.isEnabled = true
        binding.missionFinishIcon.visibility = if (daily.statusCode == "already_received") VISIBLE else GONE

        when {
            // Task type 1008 is checked before any status, so such a task always shows the
            // complete style. The finish icon set above still follows statusCode.
            daily.taskType == 1008-> {
                binding.missionDailyDesc.visibility = GONE
                binding.missionDailyProgress.visibility = GONE
                binding.missionDailyProgressHint.visibility = GONE
                binding.missionDailyButtonText.visibility = VISIBLE
                binding.missionDailyButtonText.setBackgroundResource(R.drawable.button_mission_daily_complete)
                binding.missionDailyButtonText.setText(R.string.mission_daily_complete)
                binding.missionDailyButtonText.setTextColor(Color.parseColor("#FFFFFF"))
            }
            daily.statusCode == "already_received" -> {
                binding.missionDailyButton.isEnabled = false
                binding.missionDailyProgress.visibility = GONE
                binding.missionDailyProgressHint.visibility = GONE
                binding.missionDailyButtonText.visibility = VISIBLE
                binding.missionDailyButtonText.setBackgroundResource(R.drawable.button_mission_daily_finish)
                // The button carries no text in this state, only the finished background.
                binding.missionDailyButtonText.setText("")
            }
            daily.statusCode == "hang_in_the_air" -> {
                // When max is above zero, the row shows a progress bar and a hint such as "3/5
                // minutes". Otherwise it falls back to the same complete button used for type
                // 1008.
                if (daily.max > 0) {
                    binding.missionDailyProgress.visibility = VISIBLE
                    binding.missionDailyProgressHint.visibility = VISIBLE
                    binding.missionDailyProgress.setMax(daily.max)
                    binding.missionDailyProgress.setProgress(daily.progress)
                    binding.missionDailyButtonText.visibility = GONE
                    binding.missionDailyProgressHint.text = "${daily.progress}/${daily.max} ${daily.progressUnit}"
                } else {
                    binding.missionDailyProgress.visibility = GONE
                    binding.missionDailyProgressHint.visibility = GONE
                    binding.missionDailyButtonText.visibility = VISIBLE
                    binding.missionDailyButtonText.setBackgroundResource(R.drawable.button_mission_daily_complete)
                    binding.missionDailyButtonText.setText(R.string.mission_daily_complete)
                    binding.missionDailyButtonText.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }
            daily.statusCode == "receive" -> {
                binding.missionDailyProgress.visibility = GONE
                binding.missionDailyProgressHint.visibility = GONE
                binding.missionDailyButtonText.visibility = VISIBLE
                binding.missionDailyButtonText.setBackgroundResource(R.drawable.button_mission_daily_claim)
                binding.missionDailyButtonText.setText(R.string.mission_daily_claim)
                binding.missionDailyButtonText.setTextColor(Color.parseColor("#FF333333"))
            }
        }

        // The listener receives the bound item whatever its state, so callers decide what the tap
        // means.
        binding.missionDailyButton.setOnClickListener { dailyListener?.invoke(daily) }

    }
    companion object { const val DEFAULT_STATUS = 0 }
}
