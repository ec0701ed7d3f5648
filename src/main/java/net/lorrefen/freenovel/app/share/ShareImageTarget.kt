package net.lorrefen.freenovel.app.share

import a0.c
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import b0.f_2
import com.facebook.internal.k_2
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog

class ShareImageTarget(
    val fragment: ShareDialogFragment
) : c<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {

    /**
     * Hides the loading dialog and this sheet first, then shares the bitmap as a single-photo post
     * from a dialog hosted by the fragment.
     */
    override fun b(resource: Bitmap, transition: f_2<in Bitmap>?) {
        fragment.loadingDialog.dismiss()
        fragment.dismiss()
        val photoBuilder = SharePhoto.b_2()
        photoBuilder.b = resource
        val photo = photoBuilder.a()
        val contentBuilder = SharePhotoContent.a_2()
        contentBuilder.g.add(SharePhoto.b_2().b(photo).a())
        val content = SharePhotoContent(contentBuilder, null)
        val shareDialog = ShareDialog(fragment)
        shareDialog.e = true
        shareDialog.d(content, k_2.d)
    }

    /**
     * On failure only the loading dialog is hidden. The share sheet stays open.
     */
    override fun h(errorDrawable: Drawable?) {
        fragment.loadingDialog.dismiss()
    }

    override fun f(placeholder: Drawable?) {
        // Nothing to release
    }
}
