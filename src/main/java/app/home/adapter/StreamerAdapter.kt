/*
 * Shows one full-width image for a section. The picture comes from the first non-empty list among
 * books, topics and banners. The count is fixed at one and the only view type is 17, so
 * getItemViewType and onCreateViewHolder must keep using the same number. The layout is a single
 * white column with side and bottom padding, and the click listener is attached when the holder is
 * created.
 */
package app.home.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.StoreItemStreamerBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.model2.StoreRecommend
import app.store.BookBindingHolderAlt
import app.ui.DimenUtils
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.richnovel.app.R

class StreamerAdapter(val section: StoreRecommend, val listener: ItemClickListener2) :
    BookSectionAdapter() {
    /**
     * Always one row, even when books, topics and banners are all empty; bind then starts no load.
     */
    override fun getItemCount() = 1

    /**
     * Uses the position directly as the book index, which with a single row is always books[0].
     */
    override fun getBookItem(position: Int) =
        section.books[position]

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BookBindingHolderAlt -> {
                // The branch order sets priority: a section with both books and banners shows only
                // the first book's cover.
                if (section.books.isNotEmpty()) {
                    val item = section.books[position]
                    // The cover uses its vertical image, or an empty string when absent; one
                    // drawable serves as both placeholder and error image.
                    Glide.with(holder.item.storeItemStreamerImg)
                        .asDrawable()
                        .load(item.cover?.vert ?: "")
                        .error(R.drawable.banner_placeholder)
                        .placeholder(R.drawable.banner_placeholder)
                        .apply(RequestOptions())
                        .into(holder.item.storeItemStreamerImg)
                } else if (section.topics.isNotEmpty()) {
                    // Topics load their image field, and banners below load img, both with the
                    // same banner placeholder.
                    val item = section.topics[position]
                    Glide.with(holder.item.storeItemStreamerImg)
                        .load(item.image)
                        .error(R.drawable.banner_placeholder)
                        .placeholder(R.drawable.banner_placeholder)
                        .apply(RequestOptions())
                        .into(holder.item.storeItemStreamerImg)
                } else if (section.banners.isNotEmpty()) {
                    val item = section.banners[position]
                    Glide.with(holder.item.storeItemStreamerImg)
                        .load(item.img)
                        .error(R.drawable.banner_placeholder)
                        .placeholder(R.drawable.banner_placeholder)
                        .apply(RequestOptions())
                        .into(holder.item.storeItemStreamerImg)
                }
            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = GridLayoutHelper(1)
        val gridPadding = DimenUtils.dipToPxFloat(8f).toInt()
        val sidePadding = DimenUtils.dipToPxFloat(20f).toInt()
        // 20dp on the sides, nothing on top and 16dp at the bottom.
        helper.setPadding(
            sidePadding,
            0,
            sidePadding,
            gridPadding * 2
        );
        helper.setIgnoreExtra(true)
        helper.setAutoExpand(false)
        helper.setBgColor(Color.WHITE)
        return helper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (viewType) {
            17 -> BookBindingHolderAlt(
                StoreItemStreamerBinding.bind(
                    LayoutInflater.from(context)
                        .inflate(R.layout.home_store_type_streamer, parent, false)
                )
            ).apply {
                // Attached once per holder, so recycling keeps the listener.
                itemView.setOnClickListener(RankingClickListener(this@StreamerAdapter, this, 0))
            }
            else -> throw IllegalArgumentException("数据类型错误: viewType=$viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The only type, 17; it must match the single case in onCreateViewHolder, which throws for
        // anything else.
        val type = 17
        return type
    }
}
