/*
 * Handles Tapjoy placement callbacks for MineFragment, driving its loading dialog, status bar
 * colour and offerwall placement. Content is shown on readiness only while fragment.loaded is
 * true. Once content shows, loaded is reset and a new request starts at once. A failed request
 * only dismisses the loading dialog.
 */
package net.lorrefen.freenovel.app.mine

import android.graphics.Color
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.richnovel.app.R
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener

open class OfferwallPlacementListener(
    private val fragment: MineFragment,
) : TJPlacementListener {

    override fun onRequestSuccess(placement: TJPlacement) {
        "onRequestSuccess Placement: ${placement.name}"
    }

    override fun onRequestFailure(placement: TJPlacement, error: TJError) {
        "onRequestFailure: ${error.message}"
        // The dismiss is posted to the main thread, and it is skipped when the fragment has no
        // activity.
        fragment.activity?.runOnUiThread {
            fragment.mLoadingDialog.dismiss()
        }
    }

    override fun onContentReady(placement: TJPlacement) {
        // If loaded is false, the ready content stays unshown until something else calls
        // showContent.
        if (fragment.loaded) {
            fragment.mOfferwallPlacement.showContent()
        }
    }

    @RequiresApi(23)
    override fun onContentShow(placement: TJPlacement) {
        // The status bar turns black while the offerwall is on screen, and onContentDismiss sets
        // it back to transparent.
        fragment.activity?.window?.statusBarColor =
            ContextCompat.getColor(fragment.requireContext(), R.color.black)
        fragment.loaded = false
        fragment.mLoadingDialog.dismiss()
        // Clearing loaded first means the content from this new request is fetched ahead of time
        // but not shown automatically when it becomes ready.
        fragment.mOfferwallPlacement.requestContent()
    }

    override fun onContentDismiss(placement: TJPlacement) {
        fragment.activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    override fun onPurchaseRequest(
        placement: TJPlacement,
        request: TJActionRequest,
        productId: String,
    ) {

    }

    override fun onRewardRequest(
        placement: TJPlacement,
        request: TJActionRequest,
        itemId: String,
        quantity: Int,
    ) {

    }

    override fun onClick(placement: TJPlacement) {}
}
