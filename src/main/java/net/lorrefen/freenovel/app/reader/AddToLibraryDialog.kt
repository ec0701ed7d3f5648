/*
 * Shows a confirmation dialog with agree and disagree buttons, reports the choice to the listener
 * as a boolean, and dismisses itself after either tap. The window width is set in onStart, after
 * the layout is in place.
 */
package net.lorrefen.freenovel.app.reader

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.richnovel.app.R

class AddToLibraryDialog(
    context: Context,
    var listener: AddToLibraryListener
) : Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {

    companion object {
        const val DEFAULT_RESULT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_add_to_library)

        // Each button reports first and then dismisses, so the listener runs while the dialog is
        // still showing.
        findViewById<TextView>(R.id.add_to_library_agree)!!.setOnClickListener {
            listener.onResult(true)
            dismiss()
        }
        findViewById<TextView>(R.id.add_to_library_disagree)!!.setOnClickListener {
            listener.onResult(false)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        // The width is 83% of the screen width in pixels, so 1080 px gives 896. The value -2 is
        // the layout constant for wrapping the content height.
        window?.setLayout((width * 0.83).toInt(), -2)
    }

    interface AddToLibraryListener {
        fun onResult(result: Boolean)
    }
}
