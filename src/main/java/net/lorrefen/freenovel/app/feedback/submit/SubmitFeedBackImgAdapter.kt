/*
 * Feeds the feedback image grid from a list that mixes picked images (type 0) with one add tile
 * (type 1), which init appends so that an empty grid still shows the add tile. hasAddItem looks
 * for that single addItem instance. convert binds only image rows, loading each uri into a 150 by
 * 150 center-cropped bitmap with a placeholder and registering the remove button for child clicks.
 */
package net.lorrefen.freenovel.app.feedback.submit

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.richnovel.app.R

class SubmitFeedBackImgAdapter() : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
    ArrayList()
) {

    /**
     * The single add-tile instance. ItemAdd does not override equals, so contains and removal
     * match only this exact object.
     */
    val addItem: ItemAdd = ItemAdd()

    class ItemAdd : MultiItemEntity {
        override fun getItemType(): Int {
            return 1
        }
    }

    class ItemImg(
        var uri: Uri
    ) : MultiItemEntity {
        override fun getItemType(): Int {
            return 0
        }
    }

    init {
        addItemType(0, R.layout.item_feed_back_img)
        addItemType(1, R.layout.item_feed_back_add)
        addData(addItem)
    }

    fun hasAddItem(): Boolean {
        return this.data.contains(addItem)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        if (helper.itemViewType == 0) {
            (item as ItemImg).let {
                val img = it.uri
                helper.addOnClickListener(R.id.item_feed_back_img_remove)
                com.bumptech.glide.Glide.with(mContext)
                    .asBitmap()
                    .load(img)
                    .apply(
                        com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.bg_boxing_default_image)
                            .centerCrop()
                            .override(150, 150)
                    )
                    .transition(BitmapTransitionOptions().crossFade(com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build()))
                    .into(helper.getView<ImageView>(R.id.item_feed_back_img))
            }
        }
    }
}
