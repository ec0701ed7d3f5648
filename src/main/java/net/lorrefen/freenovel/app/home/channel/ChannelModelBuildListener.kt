package net.lorrefen.freenovel.app.home.channel

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class ChannelModelBuildListener(private val fragment: ChannelRecommendFragment) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        // Nothing is posted for a detached or hidden fragment, so refreshRunnable only runs for a
        // visible list.
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }

        // Check item visibility once the new models have been laid out
        fragment.mBinding.root.postDelayed(fragment.refreshRunnable, 200)
    }
}
