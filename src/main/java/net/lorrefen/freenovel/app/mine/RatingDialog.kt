/*
 * Shows a dialog with three actions: rate the app in the Play Store, send a suggestion, or close.
 * createBinding inflates the layout and initViews wires the buttons. onCreateDialog supplies a
 * dialog that is cancelled by a touch outside it, and onStart then sizes it to 75% of the screen
 * width and centres it. The suggestion path branches on the login state in UserSession and reports
 * the click to Sensors analytics.
 */
package net.lorrefen.freenovel.app.mine

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.airbnb.epoxy.n0_2
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import group.deny.free.util.AppUtils
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackActivity
import app.binding.RatingDialogBinding
import session.UserSession

class RatingDialog : BaseDialogFragment<RatingDialogBinding>() {
    override fun initViews() {
        // Rate opens the app's page in the Play Store; suggest goes to feedback.
        binding!!.toRate.setOnClickListener {
            // The app's own package name selects the listing, and "com.android.vending" names the
            // store app to open it in.
            AppUtils.openMarket(requireContext(), requireContext().packageName, "com.android.vending")
            dismiss()
        }
        binding!!.suggesting.setOnClickListener { onRateClick(it) }

        binding!!.close.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Both branches end by dismissing the dialog. The click on the given view is then reported to
     * analytics.
     */
    private fun onRateClick(view: View) {
        // Logged-in users go to the feedback screen, everyone else to the login flow
        if (UserSession.userId() > 0) {
            UserFeedBackActivity.start(requireContext())
            dismiss()
        } else {
            n0_2.u()
        }
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RatingDialogBinding {
        return RatingDialogBinding.inflate(inflater, container, false)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog uses a fullscreen loading theme, while its real size is set later in onStart.
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The dialog can be null when the fragment is not showing one, and then the layout is left
        // alone.
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val metrics = resources.displayMetrics
            // The width is 75% of the screen, so 1080 px gives 810 px. The height wraps the
            // content.
            dialog.window?.setLayout(
                (metrics.widthPixels * 0.75f).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setGravity(Gravity.CENTER)
        }
    }
}
