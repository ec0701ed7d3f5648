/*
 * PhotoView tap callback tied to a PreviewFragment; a() closes the fragment's activity by
 * dispatching a back press.
 */
package app.preview

import android.view.View
import uk.co.senab.photoview.PhotoViewAttacher

class PreviewTapListener(private val fragment: PreviewFragment) : PhotoViewAttacher.OnPhotoTapListener {
    fun a() {
        fragment.requireActivity().onBackPressed()
    }

    override fun onPhotoTap(view: View, x: Float, y: Float) {

    }
}
