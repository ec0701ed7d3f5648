package com.applovin.exoplayer2.f

import net.lorrefen.freenovel.app.discover.DiscoverFragment

/** The app's delayed actions under this name; [kind] 1 plays the Discover float logo's pulse again. */
class o_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as DiscoverFragment).playPulseAnimation()
        }
    }
}
