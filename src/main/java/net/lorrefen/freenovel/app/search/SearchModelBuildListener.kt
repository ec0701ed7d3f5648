package net.lorrefen.freenovel.app.search

import com.airbnb.epoxy.OnModelBuildFinishedListener as h0_2
import com.airbnb.epoxy.DiffResult as i_2

class SearchModelBuildListener(val fragment: SearchResultFragment) : h0_2 {
    override fun onModelBuildFinished(models: i_2) {
        with(fragment) {
            if (isDetached || !isVisible) {
                return
            }
            // Posts the fragment's runnable 200 ms after the build. Builds are skipped while the
            // fragment is hidden or detached.
            mBinding.root.postDelayed(runnable, 200L)
        }
    }
}
