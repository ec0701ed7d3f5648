/*
 * Handles Tapjoy placement callbacks for one point wall on the mission screen. When content is
 * ready, the placement is cached in the fragment under the wall's pointsAdsId. If the fragment is
 * waiting at that moment, the loading dialog is closed and the content is shown. Showing content
 * clears the waiting flag and requests content again. A failed request, or a successful one with
 * no content, closes the loading dialog on the UI thread.
 */
package net.lorrefen.freenovel.app.rewards.mission

import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import app.model2.PointWall
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener

class MissionTapjoyListener(
        val fragment: MissionFragment,
        val pointWall: PointWall
) : TJPlacementListener {

    override fun onContentDismiss(placement: TJPlacement) {
        // Resets the status bar to transparent once the content closes.
        fragment.activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    override fun onContentReady(placement: TJPlacement) {
        fragment.tapjoyPlacements.put(pointWall.pointsAdsId, placement)
        // A ready placement is shown at once only when the user is waiting for it; otherwise it
        // just stays cached.
        if (fragment.waitingForPlacement) {
            if (fragment.loadingDialog.isShowing) {
                fragment.loadingDialog.dismiss()
            }
            placement.showContent()
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onContentShow(placement: TJPlacement) {
        fragment.waitingForPlacement = false
        // Requesting again right after showing lets a later onContentReady cache new content under
        // the same id.
        placement.requestContent()
    }

    override fun onPurchaseRequest(placement: TJPlacement, request: TJActionRequest, productId: String) {

    }

    override fun onClick(placement: TJPlacement) {

    }

    override fun onRequestFailure(placement: TJPlacement, error: TJError) {
        "onRequestFailure: ${error.message}"
        // The dialog change is posted to the activity's UI thread; nothing happens when the
        // fragment has no activity.
        fragment.activity?.runOnUiThread {
            if (fragment.loadingDialog.isShowing) fragment.loadingDialog.dismiss()
        }
    }

    override fun onRequestSuccess(placement: TJPlacement) {
        fragment.activity?.runOnUiThread {
            // Without content there is nothing to wait for.
            if (!placement.isContentAvailable && fragment.loadingDialog.isShowing) fragment.loadingDialog.dismiss()
        }
    }

    override fun onRewardRequest(placement: TJPlacement, request: TJActionRequest, itemId: String, quantity: Int) {
    }
}
