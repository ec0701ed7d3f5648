/*
 * Shows a loading dialog built from the dia_share_loading layout. When it starts, its width is set
 * to a fixed share of the screen width and its height follows the content.
 */
package net.lorrefen.freenovel.app.share

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.richnovel.app.R

class LoadingDialog(context: Context) : Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dia_share_loading)
    }

    override fun onStart() {
        super.onStart()
        // The width is 57% of the display width, truncated by toInt. On a 1080 px screen, 1080 ×
        // 0.57 = 615.6, so the dialog is 615 px wide.
        val width = context.resources.displayMetrics.widthPixels * 0.57F
        window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
