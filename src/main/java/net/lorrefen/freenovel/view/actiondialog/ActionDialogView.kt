/*
 * Contract for a popup that displays a UserActionPopActionDetail, shows and dismisses itself, and
 * forwards confirm and cancel clicks to listeners.
 */
package net.lorrefen.freenovel.view.actiondialog

import android.view.View
import app.model2.UserActionPopActionDetail

interface ActionDialogView {
    fun setConfirmListener(confirmListener: View.OnClickListener)

    fun setCancelListener(cancelListener: View.OnClickListener)

    fun dismiss()
    fun setActionDetail(actionDetail: UserActionPopActionDetail)

    fun show()
}
