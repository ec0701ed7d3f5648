/*
 * Confirmation dialog for deleting from the library. The hint text comes from the tips_des
 * argument, the delete button passes the checkbox state to onDelete and closes, and cancel just
 * closes. The checkbox is cleared on every dismissal, so it starts unchecked the next time this
 * instance is shown.
 */
package net.lorrefen.freenovel.app.library

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.richnovel.app.R
import app.binding.DialogLibraryBinding
import net.lorrefen.freenovel.BaseDialogFragment

class LibraryDeleteDialog : BaseDialogFragment<DialogLibraryBinding>() {

    companion object {
        const val DEFAULT_STATE = 0
        const val DEFAULT_TYPE = 0
    }

    var onDelete: (changeApi: Boolean) -> Unit = {}

    /**
     * Empty when there are no arguments or no tips_des.
     */
    private val mDeleteMessage by lazy { arguments?.getString("tips_des", "") ?: "" }
    override fun initViews() {
        with (binding as DialogLibraryBinding) {
            dialogLibraryDelete.setOnClickListener{
                onDelete(dialogLibraryCheckBox.isChecked)
                dismissAllowingStateLoss()
            }
            dialogLibraryDeleteHint.text = mDeleteMessage
            dialogLibraryCancel.setOnClickListener{
                dismissAllowingStateLoss()
            }
            // Tapping anywhere in the group toggles the box, not just the box itself.
            dialogLibraryCheckBoxGroup.setOnClickListener{
                dialogLibraryCheckBox.toggle()
            }
        }
    }

    /**
     * Returns this so the call can be chained when the dialog is built.
     */
    fun setOnConfirmListener(listener: (changeApi: Boolean) -> Unit): LibraryDeleteDialog {
        onDelete = listener
        return this
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLibraryBinding {
        return DialogLibraryBinding.bind(inflater.inflate(R.layout.dialog_library_delete, container, false))
    }

    override fun onDismiss(dialog: DialogInterface) {
        (binding as DialogLibraryBinding).dialogLibraryCheckBox.isChecked = false
        super.onDismiss(dialog)
    }
}
