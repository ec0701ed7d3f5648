/*
 * Handles system back for MainActivity: if either dialog check on the activity returns true, the
 * press is consumed there, and only otherwise a ConfirmDialog wired to MainExitDialogListener is
 * shown.
 */
package net.lorrefen.freenovel.app.main

import androidx.activity.OnBackPressedCallback
import dialogs.ConfirmDialog

class BackPressCallback(
        private val activity: MainActivity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {

        if (activity.checkDialogsOnBack()){
            return
        }
        if (activity.checkDialogsOnBack(fromApp = true)){
            return
        }
        val dialog = ConfirmDialog(activity)
        dialog.actionListener = MainExitDialogListener(activity)
        dialog.show()
    }
}
