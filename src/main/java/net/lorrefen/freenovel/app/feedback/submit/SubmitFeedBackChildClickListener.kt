/*
 * Handles taps on the remove button inside an image item of the feedback submission grid: it drops
 * that item from the fragment's image adapter, puts the add placeholder back when room remains,
 * then asks the fragment to refresh its image count.
 */
package net.lorrefen.freenovel.app.feedback.submit

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.richnovel.app.R

class SubmitFeedBackChildClickListener(val fragment: SubmitFeedBackFragment) : OnItemChildClickListener() {
    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.item_feed_back_img_remove -> {
                fragment.run {
                    imgAdapter.run {
                        remove(position)
                        // Bring back the "add" item while there is room for more images
                        if (itemCount < 4 && !hasAddItem()) {
                            addData(addItem)
                        }
                    }
                    updateImageCount()
                }
            }
        }
    }
}
