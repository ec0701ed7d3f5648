/*
 * Removes an image from the reply dialog's grid when its remove button is tapped, restores the add
 * entry once there is room, and refreshes the counter.
 */
package net.lorrefen.freenovel.app.feedback.detail.reply

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.richnovel.app.R

class ReplyImageRemoveListener(val dialog: ReplyDialog) : OnItemChildClickListener() {
    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.item_feed_back_img_remove -> {
                dialog.mViewImgAdapter.remove(position)
                // For example, removing one of four images leaves three items and no add entry, so
                // one is appended.
                if (dialog.mViewImgAdapter.itemCount < 4 && !dialog.mViewImgAdapter.hasAddItem()) {
                    dialog.mViewImgAdapter.addData(dialog.mViewImgAdapter.addItem)
                }
                dialog.updateImageCount()
            }
        }
    }
}
