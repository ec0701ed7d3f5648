/*
 * Lays out a section's banners in a grid whose column count comes from the constructor, with one
 * cell per banner showing its image and title. There is no title row, so binding reads banners at
 * the position directly. Every position has type 18, which onCreateViewHolder turns into a
 * binding-backed holder whose click listener is set at creation.
 */
package app.home.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.StoreItemBookTopicBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.model2.StoreRecommend
import app.store.BookBindingHolder
import app.ui.DimenUtils
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.richnovel.app.R

/**
 * 横幅adapter
 */
class StreamerBannerAdapter constructor(
    val spanCount: Int,
    val section: StoreRecommend,
    val listener: ItemClickListener2
) : BookSectionAdapter() {
    override fun getItemCount(): Int {
        // No banners means no rows; 3 banners with spanCount 2 fill rows of 2 and 1.
        return if (section.banners.isNullOrEmpty()) 0 else section.banners.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BookBindingHolder -> {
                val item = section.banners[position]
                // One drawable serves as both placeholder and error image while the banner loads.
                Glide.with(holder.item.cover.context)
                    .load(item.img)
                    .placeholder(R.drawable.banner_placeholder)
                    .error(R.drawable.banner_placeholder)
                    .apply(RequestOptions())
                    .into(holder.item.cover)
                holder.item.name.text = item.title
            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // 20dp on the sides, no top padding, 16dp at the bottom and 16dp between columns; no
        // vertical gap is set.
        val helper = GridLayoutHelper(spanCount)
        val gridPadding = DimenUtils.dipToPxFloat(8f).toInt()
        val sidePadding = DimenUtils.dipToPxFloat(20f).toInt()
        helper.setPadding(
            sidePadding,
            0,
            sidePadding,
            gridPadding * 2
        );
        helper.setHGap(gridPadding * 2)
        helper.setIgnoreExtra(true)
        // Auto-expand off keeps a short last row at normal cell width instead of stretching it.
        helper.setAutoExpand(false)
        helper.setBgColor(Color.WHITE)
        return helper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (viewType) {
            18 -> BookBindingHolder(
                StoreItemBookTopicBinding.bind(
                    LayoutInflater.from(context)
                        .inflate(R.layout.home_store_type_topic_streamer, parent, false)
                )
            ).apply {
                itemView.setOnClickListener(DialogClickListener(this@StreamerBannerAdapter, this, 0))
            }
            else -> throw IllegalArgumentException("数据类型错误: viewType=$viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The only type, 18, matching the single case in onCreateViewHolder.
        val type = 18
        return type
    }
}
