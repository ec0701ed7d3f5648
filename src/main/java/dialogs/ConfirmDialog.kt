/*
 * Inflates the exit-confirm layout and wires its two buttons to onChoice, which closes the dialog
 * before reporting the choice.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.richnovel.app.R

/** Asks before leaving: [actionListener] gets 0 for cancel and 1 for exit, after the dialog closes. */
class ConfirmDialog(context: Context) : Dialog(context, R.style.DefaultDialog) {
    var actionListener: DialogInterface.OnClickListener? = null

    init {
        setContentView(R.layout.dialog_exit_confirm)
        // The !! throws during construction if the layout lacks either id.
        findViewById<View>(R.id.exit_cancel)!!.setOnClickListener { onChoice(0) }
        findViewById<View>(R.id.exit_ok)!!.setOnClickListener { onChoice(1) }
    }

    private fun onChoice(index: Int) {
        dismiss()
        // Without a listener, a tap only dismisses the dialog.
        actionListener?.onClick(this, index)
    }
    companion object { const val DEFAULT_TYPE = 0 }
}
