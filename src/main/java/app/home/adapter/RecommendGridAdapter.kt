/*
 * Shows a section's books as a two-column grid with an optional full-width title row on top. A
 * non-empty name makes position 0 a title (type 5). getBookItem then shifts positions down by that
 * row so book indexes start at 0. The span lookup uses the same type test, so the title spans both
 * columns and each book takes one. Holders get their click listeners when created, and binding
 * fills the cover, name, subclass and tag from the book at the shifted index.
 */
package app.home.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.model2.StoreRecommend
import app.store.BookCategoryViewHolder
import app.store.StoreTitleViewHolder
import app.ui.DimenUtils
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.richnovel.app.R

class RecommendGridAdapter(val section: StoreRecommend, val listener: ItemClickListener2) :
    BookSectionAdapter() {
    /**
     * Meant only for book rows: in a named section position 1 maps to books[0] and position 3 to
     * books[2]; without a name the position is the index.
     */
    override fun getBookItem(position: Int) =
        section.books[position - if (section.name.isEmpty()) 0 else 1]

    override fun getMoreAction(): String {
        return section.action
    }

    override fun getItemCount(): Int {
        // A section without books shows nothing, not even its title; a named section with 5 books
        // gives 6 items.
        return if (section.books.isNullOrEmpty()) {
            0
        } else {
            (if (section.name.isEmpty()) 0 else 1) + section.books.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Type 5 only for the first row of a named section, and every other row is a book (16).
        return if (position == 0 && section.name.isNotEmpty()) {
            5
        } else {
            16
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        when (holder) {
            is StoreTitleViewHolder -> holder.bind(section)
            is BookCategoryViewHolder -> {
                val item = getBookItem(position)
                // A missing cover becomes an empty string so the load always gets a model; the
                // placeholder shows while loading and a different drawable on error.
                Glide.with(holder.cover)
                    .asDrawable()
                    .load(item.cover?.vert ?: "")
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.place_holder_cover)
                    .apply(RequestOptions())
                    .into(holder.cover)
                holder.name.text = item.name
                holder.category.text = item.subclassName
                holder.tag.text = item.bookTag
                // GONE collapses the tag when there is none, and setting VISIBLE otherwise resets
                // holders recycled from a book without a tag.
                holder.tag.visibility =
                    if (item.bookTag.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Two columns, with 20dp side padding, 16dp top and bottom, 16dp between columns and 8dp
        // between rows.
        val helper = GridLayoutHelper(2)
        val gridPadding = DimenUtils.dipToPxFloat(8f).toInt()
        val sidePadding = DimenUtils.dipToPxFloat(20f).toInt()
        helper.setPadding(
            sidePadding,
            gridPadding * 2,
            sidePadding,
            gridPadding * 2
        );
        helper.setHGap(gridPadding * 2)
        helper.setVGap(gridPadding)
        helper.setIgnoreExtra(true)
        // With auto-expand off, an odd last book keeps single-column width instead of stretching,
        // so 5 books fill rows of 2, 2 and 1.
        helper.setAutoExpand(false)
        helper.setBgColor(Color.WHITE)
        helper.setSpanSizeLookup(object : GridLayoutHelper.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The lookup gets a position in the combined list, so startPosition is subtracted
                // to test this adapter's own row; without it, offsets from earlier sections would
                // be checked against this section's rows.
                return if (getItemViewType(position - startPosition) == 5) {
                    2
                } else {
                    1
                }
            }
        })
        return helper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            5 -> {
                val v = inflater.inflate(R.layout.item_home_recommend_title, parent, false)
                StoreTitleViewHolder(v).apply {
                    // Title and book rows get different listener classes, each built with this
                    // adapter, the holder and 0, once per holder.
                    more.setOnClickListener(ReaderGuideClickListener(this@RecommendGridAdapter, this, 0))
                }
            }
            16 -> BookCategoryViewHolder(
                inflater.inflate(
                    R.layout.item_home_recommend_grid_lite,
                    parent, false
                )
            ).apply {
                itemView.setOnClickListener(
                    ActionClickListener(
                        this@RecommendGridAdapter,
                        this,
                        0
                    )
                )
            }
            else -> throw IllegalArgumentException("数据类型错误: viewType=$viewType")
        }
    }
}
