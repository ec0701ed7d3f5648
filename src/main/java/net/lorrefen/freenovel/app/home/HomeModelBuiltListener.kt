/*
 * After each Epoxy model build, posts refreshRunnable to the root view 200 ms later, but only
 * while the fragment is attached and visible.
 */
package net.lorrefen.freenovel.app.home

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class HomeModelBuiltListener(private val homeFragment: HomeFragmentNew) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        if (!homeFragment.isDetached && homeFragment.isVisible) {
            homeFragment.binding!!.rootView.postDelayed(homeFragment.refreshRunnable, 200)
        }
    }
}
