package net.lorrefen.freenovel.app.rewards.dialog

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

/** The invite dialog's share targets: the clipboard, or the text sent (ACTION_SEND) to one app or to the chooser. */
object ShareUtilsImpl {
    fun copyText(context: Context, text: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("invite", text))
    }

    fun shareFacebook(activity: Activity, link: String) = send(activity, link, "com.facebook.katana")

    fun shareInstagram(activity: Activity, text: String) = send(activity, text, "com.instagram.android")

    fun shareMessenger(activity: Activity, link: String) = send(activity, link, "com.facebook.orca")

    fun shareOthers(activity: Activity, title: String, text: String) =
        activity.startActivity(Intent.createChooser(textIntent(text), title))

    private fun textIntent(text: String) = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)

    /** Without the app installed the chooser opens instead. */
    private fun send(activity: Activity, text: String, app: String) {
        val intent = textIntent(text).setPackage(app)
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent) else shareOthers(activity, "", text)
    }
}
