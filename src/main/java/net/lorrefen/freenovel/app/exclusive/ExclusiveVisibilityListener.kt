package net.lorrefen.freenovel.app.exclusive

import com.airbnb.epoxy.OnModelBuildFinishedListener as h0_2
import com.airbnb.epoxy.DiffResult as i_2

class ExclusiveVisibilityListener(private val fragment: ExclusiveFragment) : h0_2 {
    override fun onModelBuildFinished(holder: i_2) {
        // Nothing is scheduled while the fragment is detached or hidden.
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }

        // Fails if binding is null at this point.
        fragment.binding!!.root.postDelayed(fragment.refreshRunnable, 200)
    }
}
