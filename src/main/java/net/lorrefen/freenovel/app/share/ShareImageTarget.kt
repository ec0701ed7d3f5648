/*
 * Receives a bitmap from Glide at its original size, since Int.MIN_VALUE is Glide's original-size
 * marker, and posts it through the Facebook share dialog. On success it closes the loading dialog
 * and the share sheet; on failure it closes only the loading dialog.
 */
package net.lorrefen.freenovel.app.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog

class ShareImageTarget(
    val fragment: ShareDialogFragment
) : CustomTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {

    /**
     * Wraps the bitmap in a SharePhoto and copies it into a second one via readFrom. It then shows
     * the result as SharePhotoContent in AUTOMATIC mode, with data errors set to fail the share.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        fragment.loadingDialog.dismiss()
        fragment.dismiss()
        val photoBuilder = SharePhoto.Builder()
        photoBuilder.setBitmap(resource)
        val photo = photoBuilder.build()
        val contentBuilder = SharePhotoContent.Builder()
        contentBuilder.addPhoto(SharePhoto.Builder().readFrom(photo).build())
        val content = contentBuilder.build()
        val shareDialog = ShareDialog(fragment)
        shareDialog.shouldFailOnDataError = true
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC)
    }

    /**
     * The share sheet stays open here, so another option can still be picked.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        fragment.loadingDialog.dismiss()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Nothing to release
    }
}
