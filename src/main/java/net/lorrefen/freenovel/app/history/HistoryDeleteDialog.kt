/*
 * Shows a dialog that asks the user to confirm deleting history entries. Its message comes from
 * the "tips_des" argument, read lazily. Cancel only dismisses the dialog, while delete dismisses
 * it and then passes the checkbox state to the listener the caller set. The dialog uses a
 * full-screen theme and closes on an outside touch.
 */
package net.lorrefen.freenovel.app.history

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.richnovel.app.R
import net.lorrefen.freenovel.BaseDialogFragment
import app.binding.DialogLibraryBinding

class HistoryDeleteDialog : BaseDialogFragment<DialogLibraryBinding>() {

    /**
     * Stays null unless the caller assigns it. In that case a delete tap still dismisses the
     * dialog but reports nothing.
     */
    var listener: DeleteConfirmListener? = null

    private val deleteMessage: String by lazy {
        // Falls back to an empty message when there are no arguments or no such key.
        arguments?.getString("tips_des", "") ?: ""
    }

    companion object{
        const val DEFAULT_INT = 0
    }

    override fun initViews() {
        (binding as DialogLibraryBinding).dialogLibraryCancel.setOnClickListener {
            dismiss()
        }
        (binding as DialogLibraryBinding).dialogLibraryDelete.setOnClickListener {
            dismiss()
            listener?.onConfirm((binding as DialogLibraryBinding).dialogLibraryCheckBox.isChecked)
        }
        (binding as DialogLibraryBinding).dialogLibraryDeleteHint.text = deleteMessage
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLibraryBinding {
        return DialogLibraryBinding.bind(inflater.inflate(R.layout.dialog_library_delete, container, false))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    interface DeleteConfirmListener {
        /**
         * inLibrary receives the checkbox state at the moment delete is tapped.
         */
        fun onConfirm(inLibrary: Boolean)
    }
}
