/*
 * A confirmation dialog where cancel only dismisses, while confirm calls the optional listener and
 * then dismisses. The dialog is built on a fullscreen loading theme and ignores taps outside it.
 * Each time it starts, its window is resized to 83% of the screen width, with height wrapping the
 * content, and centred.
 */
package net.lorrefen.freenovel.app.settings.account

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ConfirmDialogBinding
import com.richnovel.app.R
import net.lorrefen.freenovel.BaseDialogFragment

class UnbindConfirmDialogFragment : BaseDialogFragment<ConfirmDialogBinding>() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding {
        return ConfirmDialogBinding.bind(
                inflater.inflate(
                    R.layout.dialog_unbind_confirm,
                    container,
                    false
                )
            )
    }

    /**
     * This is optional. When it is null, confirm just dismisses the dialog.
     */
    var confirmListener: ConfirmListener? = null

    override fun initViews() {
        binding!!.cancelButton.setOnClickListener {
            dismiss()
        }
        binding!!.confirmButton.setOnClickListener {
            // The listener runs before dismiss, so it still sees the fragment attached.
            confirmListener?.onConfirm()
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(
            requireContext(),
            R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
        )
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // getDialog is null when the fragment is not being shown as a dialog, so the window sizing
        // is skipped in that case.
        val dialog = dialog
        if (dialog != null) {
            val metrics: DisplayMetrics = this.resources.displayMetrics
            // The width is truncated to whole pixels. For example, a 1080 px wide screen gives
            // 1080 × 0.83 = 896.4, which becomes 896 px.
            dialog.window?.setLayout(
                (metrics.widthPixels * 0.83f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setGravity(Gravity.CENTER)
        }
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
