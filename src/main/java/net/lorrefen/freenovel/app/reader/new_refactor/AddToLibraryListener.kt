/*
 * Reacts to the add-to-library dialog's result. On a positive answer it reports reading data, logs
 * the add to several trackers and shows a toast. For either answer it then tries the "plug_screen"
 * interstitial and finishes the host activity when no ad was shown.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import group.deny.free.util.showToast
import com.appsflyer.AppsFlyerLib
import com.richnovel.app.R
import group.deny.free.analytics.SensorsTracker
import group.deny.free.analytics.ThirdPartyTracker
import net.lorrefen.freenovel.ads.AdState
import net.lorrefen.freenovel.app.reader.AddToLibraryDialog

class AddToLibraryListener(private val fragment: ReaderFragmentNew) : AddToLibraryDialog.AddToLibraryListener {
    override fun onResult(added: Boolean) {
        if (added) {
            fragment.viewModel.reportReadingData()
            ThirdPartyTracker.logFbAddToWishlist(fragment.bookId.toString())
            ThirdPartyTracker.mAnalytics.logAddToWishlist()
            AppsFlyerLib.getInstance().logEvent(ThirdPartyTracker.mContext, "af_add_to_wishlist", null)
            showToast(fragment.requireContext(), fragment.getString(R.string.book_added_to_library))
            SensorsTracker.trackAddToLibrary(fragment.bookId.toString(), fragment.viewModel.findBookInfo()?.status.toString(), true, "3")
        }
        // Check if we should show an interstitial ad before finishing
        val ad = fragment.adDelegate.getAdForPage("plug_screen", preload = false)
        // Both the delegate's readiness check and the ad object's own isReady must pass; a null
        // interstitialAd or a non-interstitial state counts as not ready.
        val isAdReady = fragment.adDelegate.isAdReady("plug_screen") && ad is AdState.InterstitialState && ad.interstitialAd?.isReady() == true
        
        val isAdShown = if (isAdReady) {
             fragment.adDelegate.showAd("plug_screen")
        } else {
            false
        }
        
        // The activity is finished here only when no ad appeared, whether or not the book was
        // added.
        if (!isAdShown) {
            fragment.activity?.finish()
        }
    }
}
