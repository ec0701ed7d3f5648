/*
 * Routes taps in the submission image grid by item type. The add placeholder starts image picking,
 * and on API 23 and above it first asks the fragment for any missing runtime permissions using
 * request code 1. An image item opens the preview screen over every picked image, starting at the
 * tapped one.
 */
package net.lorrefen.freenovel.app.feedback.submit

import android.os.Build
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import net.lorrefen.freenovel.app.feedback.preview.PreviewActivity

class SubmitFeedBackItemClickListener(val fragment: SubmitFeedBackFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val it = adapter.data[position] as MultiItemEntity
        when {
            it is SubmitFeedBackImgAdapter.ItemAdd -> {
                // Runtime permissions exist only from API 23, so older devices go straight to
                // picking.
                if (Build.VERSION.SDK_INT >= 23) {
                    fragment.apply {
                        if (hasAllPermissions()) {
                            pickImage()
                        } else {
                            // permissionsToRequest is copied element by element into a fresh array
                            // kept on the fragment, and that array is what requestPermissions
                            // receives.
                            pendingPermissions = arrayOfNulls(permissionsToRequest.size)
                            permissionsToRequest.forEachIndexed { index, s ->
                                pendingPermissions[index] = s
                            }
                            requestPermissions(pendingPermissions, 1)
                        }
                    }
                } else {
                    fragment.pickImage()
                }
            }
            it is SubmitFeedBackImgAdapter.ItemImg -> {
                fragment.run {
                    val imgs = imgAdapter.data.filterIsInstance<SubmitFeedBackImgAdapter.ItemImg>()
                            .map { e -> e.uri.toString() }
                    // position is the tapped adapter index, and it matches the index in imgs as
                    // long as image items come before the add item, which the remove handler
                    // appends at the end.
                    PreviewActivity.start(requireContext(), imgs.toTypedArray(), position)
                }
            }
        }
    }
}
