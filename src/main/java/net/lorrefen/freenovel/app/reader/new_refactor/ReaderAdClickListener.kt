/*
 * Handles taps on the reader's ad entry by showing a popup for the point wall's floating-logo
 * deeplink when that logo is enabled and configured, and otherwise opening rewards once the
 * session is ready; each tap is then logged to Sensors analytics.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import net.lorrefen.freenovel.FreeNovelApp
import action.ActionPopupTracker

class ReaderAdClickListener(
    val fragment: ReaderFragmentNew,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val app = fragment.requireContext().applicationContext as FreeNovelApp
        val pointData = app.pointWallLiveData.value
        // A null point wall value, a blank logo text or a blank deeplink all fall through to the
        // rewards branch.
        if (pointData != null && pointData.floatAuth.buttonFloatLogo && !pointData.floatLogo.text.isBlank()&&!pointData.floatLogo.deeplink.isBlank()){
            val actionPopupTracker = ActionPopupTracker()
            actionPopupTracker.show(fragment.requireContext(),pointData.floatLogo.deeplink)
        }else{
            fragment.withSessionReady(OpenRewardsAction(fragment))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
