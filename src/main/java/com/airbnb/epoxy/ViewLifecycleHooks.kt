package com.airbnb.epoxy

/**
 * The hook the second shelf (BookShelfFragment) calls at the end of onViewCreated. The view's
 * tracking is done by BaseFragment (FragmentTrackHelper), so the hook has nothing left to do.
 */
object ViewLifecycleHooks {
    @JvmStatic
    fun onViewCreated() {
    }
}
