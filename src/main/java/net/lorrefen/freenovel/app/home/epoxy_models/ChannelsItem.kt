/*
 * Home screen row that shows a store recommendation's channels, each as a name and a cover image,
 * and reports taps as the tapped channel's app link and name. The layout is inflated lazily, the
 * adapter renders Channel entries with Glide, and the click listener looks up the tapped channel
 * in recommend by position, so recommend must be assigned before any tap arrives.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.binding.ScrollableListBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.model2.Channel
import app.model2.StoreRecommend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.richnovel.app.R
import java.util.Objects

class ChannelsItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so it becomes a child
     * of this view only on the first access of binding.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.recommend_home_channels, this, false)
        addView(view)
        ScrollableListBinding.bind(view)
    }
    lateinit var recommend: StoreRecommend

    private val categoryItemAdapter by lazy {
        CategoryItemAdapter()
    }

    var listener: ((String, String) -> Unit)? = null

    private val itemTouchListener by lazy {
        object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?, view: View,
                position: Int
            ) {
                Objects.requireNonNull(System.out)
                // Indexes recommend.channels by adapter position, so that list must match the
                // adapter's data in order; the callback gets appLink first, then channelName.
                listener?.invoke(recommend.channels[position].appLink,recommend.channels[position].channelName)
            }
        }
    }

    class CategoryItemAdapter :
        BaseQuickAdapter<Channel, BaseViewHolder>(R.layout.item_home_recommend_channel) {

        override fun convert(holder: BaseViewHolder, item: Channel) {
            holder.setText(R.id.channel_name, item.channelName)
            // Each cover is center-cropped, and the same rectangle placeholder is shown while
            // loading and on failure.
            Glide.with(mContext)
                .load(item.img)
                .placeholder(R.drawable.placeholder_rect)
                .error(R.drawable.placeholder_rect)
                .apply(RequestOptions.centerCropTransform())
                .into(holder.getView<ImageView>(R.id.channel_cover))
        }
    }
}
