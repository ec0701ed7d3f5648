package dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A small modal dialog with a spinner and a message, shown while work such as an upload or a
 * load runs. It is not cancelable unless the caller says so.
 */
class UploadProgressDialog(context: Context) : Dialog(context) {
    private val messageView = TextView(context)

    val message: CharSequence?
        get() = messageView.text

    init {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(messageView)
            messageView.setPadding(padding, 0, 0, 0)
        })
        setCancelable(false)
    }

    fun setMessage(text: CharSequence?) {
        messageView.text = text
    }
}
