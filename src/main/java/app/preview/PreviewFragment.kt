/*
 * Shows one image full screen: the image URL arrives in the fragment arguments at attach time,
 * then onViewCreated loads it with Glide into a PhotoView whose click goes back and whose long
 * press is swallowed.
 */
package app.preview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.richnovel.app.R
import app.binding.PhotoViewBinding
import com.bumptech.glide.Glide
import net.lorrefen.freenovel.BaseFragment

class PreviewFragment : BaseFragment<PhotoViewBinding>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Set from the "url" argument in onAttach; arguments must be present by then, or reading it
     * later throws.
     */
    lateinit var url: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            url = it.getString("url", "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = binding as PhotoViewBinding
        val photoView = b.photoView

        photoView.setScaleType(ImageView.ScaleType.CENTER)
        // Returning true consumes the long press, so no further long-click handling runs.
        photoView.setOnLongClickListener { true }
        photoView.setOnPhotoTapListener(PreviewTapListener(this))
        photoView.setOnClickListener { requireActivity().onBackPressed() }

        Glide.with(requireContext())
            .load(url)
            .fitCenter()
            .into(photoView)

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PhotoViewBinding {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return PhotoViewBinding.bind(inflater.inflate(R.layout.preview_frag, container, false))
    }

}
