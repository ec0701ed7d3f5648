/*
 * Shows one store section as a full-width title row followed by a three-column grid of book
 * covers. getItemCount sets the row count, and getItemViewType gives row 0 the title type and
 * every other row the cover type. onCreateViewHolder inflates the matching layout and attaches its
 * click listener, and onBindViewHolder fills each view from the section, mapping grid rows back to
 * books through getBookItem. The layout helper and its span lookup make row 0 stretch across all
 * three columns.
 */
package app.home.adapter

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.model2.Book
import app.model2.StoreRecommend
import app.store.BookCoverViewHolder
import app.store.StoreTitleViewHolder
import app.ui.DimenUtils
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.richnovel.app.R

class GridTypeAdapter(val section: StoreRecommend, val callback: ItemClickListener2): BookSectionAdapter() {

    override fun getBookItem(position: Int): Book {
        // Row 0 is the title, so a titled section shifts books by one: with a title, position 3
        // reads books[2].
        val o = if (section.name.isBlank()) 0 else 1
        return section.books[position - o]
    }

    override fun getMoreAction(): String {
        return section.action
    }

    override fun getItemCount(): Int {
        var t = section.books.size;
        // a section without a title is not shown at all
        t =  if (t != 0 && !section.name.isBlank()) t + 1 else 0
        // Example: 4 books and a non-blank name give 5 rows, while no books or a blank name give
        // 0, so the section takes no rows.
        return t
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StoreTitleViewHolder -> {
                holder.bind(section)
            }

            is BookCoverViewHolder -> {
                val book = getBookItem(position)
                // Glide shows the default cover while the image loads and the placeholder cover if
                // the load fails.
                Glide.with(
                    holder.cover
                ).asDrawable().load(book.cover?.vert ?: "")
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.place_holder_cover)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.cover);
                holder.name.setText(book.name)
                holder.tag.setText(book.bookTag)
                // Views are recycled, so visibility is set on every bind, and an empty tag hides
                // the label.
                holder.tag.visibility = if (book.bookTag.length > 0) View.VISIBLE else View.GONE
            }

            else -> {

            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = GridLayoutHelper(3);
        val vGap = DimenUtils.dipToPxFloat(8f).toInt()
        val hGap = DimenUtils.dipToPxFloat(20f).toInt()
        // The left and right padding equal the 20dp column gap, and the top and bottom padding are
        // twice the 8dp row gap, 16dp.
        layoutHelper.setPadding(hGap,vGap * 2, hGap, vGap * 2)
        layoutHelper.setHGap(hGap)
        layoutHelper.setVGap(vGap)
        layoutHelper.setIgnoreExtra(true)
        layoutHelper.setAutoExpand(false)
        // Without this lookup the title would take one of the three cells; the lookup widens it to
        // the full row.
        layoutHelper.setSpanSizeLookup(GridSpanSizeLookup(layoutHelper))
        layoutHelper.setBgColor(Color.WHITE)
        return layoutHelper;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        println(">>> - -TypeGridAdapter-- onCreateViewHolder $viewType")
        val inflat : LayoutInflater= LayoutInflater.from(parent.getContext())
        // getItemViewType returns 5 only for position 0, so this branch builds the title holder,
        // and every other type gets a cover cell.
        if (viewType == 5) {
            val holder = StoreTitleViewHolder(inflat.inflate(R.layout.item_home_recommend_title, parent, false))
            holder.more.setOnClickListener(HolderClickListener(this, holder, 0))
            return holder;
        }
        val holder = BookCoverViewHolder(inflat.inflate(R.layout.store_item_book_1, parent, false))
        holder.itemView.setOnClickListener(PageClickListener(this, holder, 0))
        return holder;
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 5 else 1
    }

    class GridSpanSizeLookup(private val helper: GridLayoutHelper) :
        GridLayoutHelper.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // startPosition is this section's first position in the whole list, so the offset is
            // local: offset 0, the title, takes all spanCount columns, and later cells take one
            // each.
            return if ((position - startPosition) > 0) 1  else helper.spanCount
        }
    }
}
