package utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream

/** Feedback images as the upload takes them: a picture compressed to PNG, in Base64. */
object BitmapUtils {
    @JvmStatic
    fun toBase64(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
    }

    /** The picture behind a content uri, read through the app's content resolver. */
    @JvmStatic
    fun toBase64(uri: Uri): String = com.google.android.play.core.assetpacks.h1_2.context.contentResolver.openInputStream(uri)!!
        .use { toBase64(BitmapFactory.decodeStream(it)) }
}
