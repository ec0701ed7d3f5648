/*
 * Base for the popup dialogs: the constructor runs inflateView and then initListeners, where a
 * subclass builds its view and ActionBaseDialog through createDialog. Clicks then go through
 * confirm and cancel to listeners the caller sets.
 */
package net.lorrefen.freenovel.view.actiondialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.richnovel.app.R
import app.model2.UserActionPopActionDetail

abstract class ActionDialog(protected val context: Context) : ActionDialogView {

    lateinit var dialog: ActionBaseDialog

    @JvmField protected var confirmListener: View.OnClickListener? = null
    @JvmField var cancelListener: View.OnClickListener? = null
    @JvmField var actionDetail: UserActionPopActionDetail? = null

    /**
     * The order matters because initListeners reads the views that inflateView binds. Both run
     * inside the base constructor, before any field initializer of the subclass.
     */
    init {
        inflateView()
        initListeners()
    }

    protected abstract fun inflateView()

    protected abstract fun initListeners()

    /**
     * Centers the window with zero offsets and turns off cancel on outside touch, overriding the
     * true passed to ActionBaseDialog.
     */
    protected fun createDialog(view: View) {
        "createDialog: " + context
        dialog = ActionBaseDialog(context, R.style.DefaultDialog, view, true)
        dialog.window?.let {
            val params = it.attributes
            params.x = 0
            params.y = 0
            params.gravity = Gravity.CENTER
            it.attributes = params
        }
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun dismiss() {
        dialog.dismiss()
    }

    fun confirm(view: View) {
        // The dialog is dismissed before the confirm listener runs. cancel only notifies its
        // listener, so callers dismiss afterwards.
        dialog.dismiss()
        confirmListener?.onClick(view)
    }

    protected fun cancel(view: View) {
        cancelListener?.onClick(view)
    }

    override fun show() {
        dialog.show()
        // This is set again after show because the first show runs ActionBaseDialog.onCreate,
        // which restores the outside-touch flag true from its constructor.
        dialog.setCanceledOnTouchOutside(false)
    }
}
