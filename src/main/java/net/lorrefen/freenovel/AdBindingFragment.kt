/*
 * Attaches one headless ad delegate child fragment to each subclass and registers the subclass as
 * a listener for its ad events. On first creation the delegate gets the page list from getPages()
 * and a false vip_state and is added under a fixed tag. After recreation the delegate restored by
 * the child fragment manager is reused. The listener callbacks are empty, so subclasses override
 * only the events they need.
 */
package net.lorrefen.freenovel

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import app.model2.AdConfig
import app.model2.PageMessage
import net.lorrefen.freenovel.ads.AdDelegateFragment
import net.lorrefen.freenovel.ads.AdDelegateListener
import net.lorrefen.freenovel.ads.LoadingState

abstract class AdBindingFragment<VB : ViewBinding> : BaseFragment<VB>(), AdDelegateListener {
    lateinit var adDelegateFragment: AdDelegateFragment

    /**
     * adDelegateFragment is lateinit and assigned in onCreate, so reading it earlier throws; check
     * this first.
     */
    fun hasAdDelegate(): Boolean {
        return ::adDelegateFragment.isInitialized
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looking the delegate up by tag stops a second delegate from being added when restored
        // child fragments already hold one.
        val fragment = childFragmentManager.findFragmentByTag("AdDelegateFragment")
        if (fragment == null) {
            val pages = getPages()
            val delegate = AdDelegateFragment()
            delegate.arguments = bundleOf("pages" to pages, "vip_state" to false)
            adDelegateFragment = delegate
            childFragmentManager.beginTransaction().add(adDelegateFragment, "AdDelegateFragment").commit()
        } else {
            adDelegateFragment = fragment as AdDelegateFragment
        }
        // A restored delegate gets this fragment as its listener too.
        adDelegateFragment.addListener(this)
    }

    override fun onLoadingStateChanged(page: String, loadingState: LoadingState) {
    }

    override fun onAdClosed(page: String) {
    }

    override fun onAdConfigsLoaded(configs: Map<String, AdConfig>) {
    }

    override fun onAdLoaded(page: String, amount: Int?, success: Boolean, message: PageMessage) {
    }

    override fun onAdLoadFailed(page: String) {
    }

    override fun onAdClick(page: String) {
    }

    override fun onAdShown(page: String) {
    }

    /**
     * Only called when no delegate exists yet, so after recreation a changed list does not reach
     * the restored delegate.
     */
    abstract fun getPages(): ArrayList<String>
}
