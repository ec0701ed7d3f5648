/*
 * Shows a short toast, and does nothing for a null context or for null or empty text.
 */
package group.deny.free.util

import android.content.Context
import android.widget.Toast

fun showToast(context: Context?, text: CharSequence?) {
    if (context != null && !text.isNullOrEmpty()) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
