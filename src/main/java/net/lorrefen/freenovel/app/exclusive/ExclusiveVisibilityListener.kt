/*
 * After each Epoxy model build, posts the fragment's refreshRunnable with a 200 ms delay, skipping
 * detached or hidden fragments; if binding is null, the !! throws.
 */
package net.lorrefen.freenovel.app.exclusive

import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.epoxy.DiffResult

class ExclusiveVisibilityListener(private val fragment: ExclusiveFragment) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(holder: DiffResult) {
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }

        fragment.binding!!.root.postDelayed(fragment.refreshRunnable, 200)
    }
}
