/*
 * Shows one store section as a title row, one full-width detailed book, and then the remaining
 * books as covers in a three-column grid. getItemViewType gives row 0 type 5, row 1 type 2 and
 * every later row type 1. onCreateViewHolder inflates and wires a holder for each type, and
 * onBindViewHolder fills it by holder class using getBookItem. OneNSpanSizeLookup keeps the first
 * two rows at full width, so the covers start on a fresh row. Tags are hidden in both book
 * layouts.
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
import app.store.BookDetailViewHolder
import app.store.StoreTitleViewHolder
import app.ui.DimenUtils
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.richnovel.app.R
import net.lorrefen.freenovel.app.bookdetail.BookDetailClickListener2

/**
 * 1个标题 + 1个详细 + n个封面
 */
class TypeOneNAdapter(val section: StoreRecommend, val callback: ItemClickListener2): BookSectionAdapter() {

    override fun getBookItem(position: Int): Book {
        val o = if (section.name.isBlank()) 0 else 1
        // Titled sections shift books by one: row 1 is books[0], the detailed book.
        return section.books[position - o]
    }

    override fun getMoreAction(): String {
        return section.action
    }

    override fun getItemCount(): Int {
        var t = section.books.size;
        // a section without a title is not shown at all
        t =  if (t != 0 && !section.name.isBlank()) t + 1 else 0
        // Example: 7 books and a name give 8 rows: the title, one detail row and six covers in two
        // rows of three. No books or a blank name give 0 rows.
        return t
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StoreTitleViewHolder -> {
                holder.bind(section)
            }

            is BookDetailViewHolder -> {
                val book = getBookItem(position)
                Glide.with(
                    holder.cover
                ).asDrawable().load(book.cover?.vert ?: "")
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.place_holder_cover)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.cover);
                holder.name.setText(book.name)
                holder.desc.setText(book.intro)
                holder.author.setText(book.subclassName)
                // The tag is hidden on every bind, so a recycled holder never shows one.
                holder.tag.visibility = View.GONE
            }

            is BookCoverViewHolder -> {
                val book = getBookItem(position)
                Glide.with(
                    holder.cover
                ).asDrawable().load(book.cover?.vert ?: "")
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.place_holder_cover)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.cover);
                holder.name.setText(book.name)
                // Cover cells hide the tag on every bind as well.
                holder.tag.visibility = View.GONE
            }

            else -> {

            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = GridLayoutHelper(3);
        val vGap = DimenUtils.dipToPxFloat(8f).toInt()
        val hGap = DimenUtils.dipToPxFloat(20f).toInt()
        layoutHelper.setPadding(hGap,vGap * 2, hGap, vGap * 2)
        layoutHelper.setHGap(hGap)
        // Rows are 12dp apart, while the padding still uses the 8dp base: 16dp at top and bottom,
        // and 20dp at the sides, matching the column gap.
        layoutHelper.setVGap(DimenUtils.dipToPxFloat(12f).toInt())
        layoutHelper.setAutoExpand(false)
        // Without this lookup the title and the detail row would each take one of the three cells.
        layoutHelper.setSpanSizeLookup(OneNSpanSizeLookup(layoutHelper))
        layoutHelper.setBgColor(Color.WHITE)
        return layoutHelper;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        println(">>> - -TypeOneNAdapter-- onCreateViewHolder $viewType")
        val inflat : LayoutInflater= LayoutInflater.from(parent.getContext())
        if (viewType == 5) {
            val holder = StoreTitleViewHolder(inflat.inflate(R.layout.item_home_recommend_title, parent, false))
            holder.more.setOnClickListener(TitleClickListener(this, holder))
            return holder;
        }
        // Type 2 comes only from position 1, the detail row; all later books fall through to the
        // cover layout.
        if (viewType == 2) {
            val holder = BookDetailViewHolder(inflat.inflate(R.layout.store_item_book_2, parent, false))
            holder.itemView.setOnClickListener(RankingClickListener(this, holder, 1))
            return holder;
        }
        val holder = BookCoverViewHolder(inflat.inflate(R.layout.store_item_book_1, parent, false))
        holder.itemView.setOnClickListener(BookDetailClickListener2(this, holder, 1))
        return holder;
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 5 else if (position == 1) 2 else 1
    }

    class OneNSpanSizeLookup(private val helper: GridLayoutHelper) :
        GridLayoutHelper.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // The offset is relative to the section's start, so offsets 0 and 1 (the title and the
            // detail row) take all columns and every later offset takes one: offsets 2, 3 and 4
            // fill the first cover row.
            return if ((position - startPosition) <=1) helper.spanCount  else 1
        }

    }
}
