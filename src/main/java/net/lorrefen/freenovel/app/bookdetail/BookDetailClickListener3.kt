/*
 * Routes a click by an integer code: with code 0 the target must be a BookDetailFragment and the
 * click opens a deeplink from the app-wide point wall data, while any other code treats the target
 * as a BookReportDialogFragment and dismisses it.
 */
package net.lorrefen.freenovel.app.bookdetail

import action.ActionPopupTracker
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import group.deny.free.analytics.SensorsTracker
import net.lorrefen.freenovel.FreeNovelApp

class BookDetailClickListener3(private val target: Any, private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {target as BookDetailFragment

                // If the app-level LiveData holds no value yet, nothing opens and no newcomer icon
                // click is tracked, but the view click is still recorded below.
                val value = (target.requireContext().applicationContext as FreeNovelApp).pointWallLiveData.value
                if (value != null) {
                    ActionPopupTracker().open(target.requireContext(), value.floatLogo.deeplink)
                    SensorsTracker.trackNewcomerIconClick("details")
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {target as BookReportDialogFragment

                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
