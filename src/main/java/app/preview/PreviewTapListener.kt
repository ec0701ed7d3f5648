package app.preview

import android.view.View
import uk.co.senab.photoview.d_2

class PreviewTapListener(private val fragment: PreviewFragment) : d_2.e {
    /**
     * Hands the tap to the activity's back handling.
     */
    override fun a() {
        fragment.requireActivity().onBackPressed()
    }

    override fun b(view: View, x: Float, y: Float) {

    }
}
