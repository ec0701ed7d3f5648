/*
 * After each Epoxy model build, posts the fragment's visibility-check runnable on the root view
 * 200 ms later; a build while the fragment is detached or hidden posts nothing, and the listener
 * stays registered.
 */
package net.lorrefen.freenovel.app.search

import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.epoxy.DiffResult

class SearchModelBuildListener(val fragment: SearchResultFragment) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(models: DiffResult) {
        with(fragment) {
            if (isDetached || !isVisible) {
                return
            }
            mBinding.root.postDelayed(runnable, 200L)
        }
    }
}
