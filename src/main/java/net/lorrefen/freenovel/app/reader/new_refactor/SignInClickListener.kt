package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.DialogInterface

/** The sign-in prompt's button: signs in, then reloads the reader (LoginStartAction). */
class SignInClickListener(private val fragment: ReaderFragmentNew) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.withSessionReady(LoginStartAction(fragment))
    }
}
