/*
 * Handles taps on the reply dialog's image grid. The add entry starts image picking, first
 * requesting any storage permission not yet granted. An image entry opens the preview on all
 * picked images, starting at the tapped one.
 */
package net.lorrefen.freenovel.app.feedback.detail.reply

import android.os.Build
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import net.lorrefen.freenovel.app.feedback.preview.PreviewActivity
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackImgAdapter

class ReplyImageClickListener(val dialog: ReplyDialog) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as MultiItemEntity
        when (item) {
            is SubmitFeedBackImgAdapter.ItemAdd -> {
                // Before Android 6.0, permissions are granted at install, so the picker opens at
                // once. From 6.0 on, missing permissions are requested with code 1, and the answer
                // arrives in ReplyDialog.onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (dialog.removeGrantedPermissions()) {
                        dialog.launchImagePicker()
                    } else {
                        dialog.array = arrayOfNulls(dialog.permissions.size)
                        dialog.permissions.forEachIndexed { index, permission ->
                            dialog.array[index] = permission
                        }
                        dialog.requestPermissions(dialog.array, 1)
                    }
                } else {
                    dialog.launchImagePicker()
                }
            }
            is SubmitFeedBackImgAdapter.ItemImg -> {
                // Images sit ahead of the add entry, so the adapter position equals the index in
                // this image-only list.
                val imgUris = dialog.mViewImgAdapter.data
                    .filterIsInstance<SubmitFeedBackImgAdapter.ItemImg>()
                    .map { it.uri.toString() }
                PreviewActivity.start(dialog.requireContext(), imgUris.toTypedArray(), position)
            }
        }
    }
}
