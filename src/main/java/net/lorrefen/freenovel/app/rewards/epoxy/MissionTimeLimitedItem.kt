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

    fun startCountdown() {
        val now = System.currentTimeMillis() / 1000
        // Deadline in epoch seconds; time must be set and parse as a Long. For time "90" at now
        // 1000, elapseTime is 1090.
        binding.chronometer.setElapseTime(now + time.toLong())
        binding.chronometer.timePattern = "%1\$02dD %2\$02dH %3\$02dM %4\$02dS"
        binding.chronometer.start()
    }
}
