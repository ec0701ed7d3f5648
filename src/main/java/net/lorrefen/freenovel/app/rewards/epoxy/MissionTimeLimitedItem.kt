package net.lorrefen.freenovel.app.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.richnovel.app.R
import app.binding.LimitChronometerBinding

class MissionTimeLimitedItem(
        context: Context
) : FrameLayout(context, null, 0) {
    lateinit var time: String

    private val binding: LimitChronometerBinding by lazy {
        LimitChronometerBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_mission_time_limited, this, false).also {
            addView(it)
        })
    }

    /** The time last counted down and its deadline, so a rebind with the same time keeps the deadline. */
    private var countedTime: String? = null
    private var deadline = 0L

    fun startCountdown() {
        val now = System.currentTimeMillis() / 1000
        // Deadline in epoch seconds, fixed when a time is first counted; time must be set and
        // parse as a Long. For time "90" at now 1000, elapseTime is 1090.
        if (time != countedTime) {
            countedTime = time
            deadline = now + time.toLong()
        }
        binding.chronometer.setElapseTime(deadline)
        binding.chronometer.timePattern = "%1\$02dD %2\$02dH %3\$02dM %4\$02dS"
        binding.chronometer.start()
    }
}
