/*
 * After each Epoxy model build, posts the fragment's runnable on its root view after 200 ms, but
 * only while the fragment is attached and visible.
 */
package net.lorrefen.freenovel.app.ranking

import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.epoxy.DiffResult

class RankingModelBuildListener(
    private val fragment: RankingNewFragment,
) : OnModelBuildFinishedListener {

    override fun onModelBuildFinished(result: DiffResult) {
        if (!fragment.isDetached && fragment.isVisible) {
            fragment.mBinding.root.postDelayed(fragment.runnable, 200)
        }
    }
}
