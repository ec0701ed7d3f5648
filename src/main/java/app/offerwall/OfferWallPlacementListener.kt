/*
 * Shows the Tapjoy offer wall as soon as its content is ready and closes the owning activity when
 * that content is dismissed. A failed request shows a short toast instead. The other callbacks do
 * nothing.
 */
package app.offerwall

import android.os.Build
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import net.lorrefen.freenovel.app.offerwall.OfferWallActivity

class OfferWallPlacementListener(val activity: OfferWallActivity) : TJPlacementListener {

    override fun onContentDismiss(placement: TJPlacement) {
        // Finishing here returns the user to the previous screen once the wall is closed.
        activity.finish()
    }

    override fun onPurchaseRequest(placement: TJPlacement, request: TJActionRequest, productId: String) {
    }

    override fun onRequestSuccess(placement: TJPlacement) {
    }

    override fun onClick(placement: TJPlacement) {}

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onContentShow(placement: TJPlacement) {}

    override fun onRewardRequest(placement: TJPlacement, request: TJActionRequest, itemId: String, quantity: Int) {}

    override fun onRequestFailure(placement: TJPlacement, error: TJError) {
        "onRequestFailure: " + error.message
        // Posting through runOnUiThread keeps the Toast on the main thread, whichever thread
        // delivers this callback.
        activity.runOnUiThread { Toast.makeText(activity, "No available TapJoy offers", Toast.LENGTH_SHORT).show() }
    }

    override fun onContentReady(placement: TJPlacement) {
        // Content is shown inside this callback so nothing appears before loading has finished.
        placement.showContent()
    }
}
