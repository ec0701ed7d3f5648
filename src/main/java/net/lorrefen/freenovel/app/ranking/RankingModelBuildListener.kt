package net.lorrefen.freenovel.app.ranking

import com.airbnb.epoxy.OnModelBuildFinishedListener as h0_2
import com.airbnb.epoxy.DiffResult as i_2

class RankingModelBuildListener(
    private val fragment: RankingNewFragment,
) : h0_2 {

    /**
     * After each build, the fragment's runnable is posted 200 ms later, but only while the
     * fragment is not detached and is visible.
     */
    override fun onModelBuildFinished(result: i_2) {
        if (!fragment.isDetached && fragment.isVisible) {
            fragment.mBinding.root.postDelayed(fragment.runnable, 200)
        }
    }
}
