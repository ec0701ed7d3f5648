/*
 * Wraps a platform Dialog around a given content view, sizes it to seven tenths of the screen
 * width, and keeps failing show and dismiss calls from reaching the caller. The view is attached
 * and sized in onCreate, which runs on the first show, so the outside-touch flag from the
 * constructor only takes effect then.
 */
package net.lorrefen.freenovel.view.actiondialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

class ActionBaseDialog(
    context: Context,
    theme: Int,
    @JvmField var contentView: View,
    private val canceledOnTouchOutside: Boolean,
) : Dialog(context, theme) {

    /**
     * Any exception from the platform dismiss is caught and dropped, so the caller never sees a
     * failed dismiss.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    private var activityContext: Context = context
    @JvmField var dialogFlags = 0

    fun setDialogSize(width: Int, height: Int) {
        this.window?.let {
            val params = it.attributes
            // Only a positive width is applied, scaled to 70 percent: a 1080 pixel screen gives
            // (1080 * 0.7).toInt() = 756.
            if (width > 0) {
                params.width = (width * 0.7).toInt()
            }
            // A height of zero or less, as passed from onCreate, leaves the window's current
            // height untouched.
            if (height > 0) {
                params.height = height
            }
            it.attributes = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        // The listener is registered on every onCreate and is given this dialog itself.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(DialogHeightListener(this))
        setDialogSize(context.resources.displayMetrics.widthPixels, 0)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    override fun show() {
        activityContext.let {
            // The dialog is shown only when the stored context is an Activity that is not
            // finishing; otherwise the call does nothing, and an exception from show is printed
            // rather than thrown.
            if (it is Activity && !it.isFinishing) {
                try {
                    super.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
