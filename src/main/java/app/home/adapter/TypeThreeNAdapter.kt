/*
 * Shows one store section as a title row, up to six book covers in a three-column grid, and any
 * further books as full-width detailed rows. Here the title row is always counted, so row n always
 * shows book n-1 whatever the name. getItemViewType splits rows at the sixth book, and
 * onCreateViewHolder inflates the layout for each type. onBindViewHolder fills each holder by
 * class, while ThreeNSpanSizeLookup widens the title and the detailed rows to all three columns.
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

/**
 * 1个标题 + 6个封面 + n个详细
 */
class TypeThreeNAdapter(val section: StoreRecommend, val callback: ItemClickListener2): BookSectionAdapter() {

    override fun getBookItem(position: Int): Book {
        // Row 0 is always the title, so the offset is always 1: row 7 gives books[6].
        return section.books[position - 1]
    }

    override fun getMoreAction(): String {
        return section.action
    }

    override fun getItemCount(): Int {
        var t = section.books.size;
        // Only an empty list hides the section, and a blank name still adds a title row. Example:
        // 10 books give 11 rows.
        t =  if (t==0) 0 else t + 1
        return t
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ctx = holder.itemView.getContext()
        when (holder) {
            is StoreTitleViewHolder -> {
                holder.bind(section)
            }

            is BookDetailViewHolder -> {
                // This uses the same offset as getBookItem: detailed rows start at row 7 with
                // books[6].
                val book = section.books[position - 1]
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
                holder.tag.setText(book.bookTag)
                // The tag is hidden on every bind, so recycled detail rows never show one.
                holder.tag.visibility = View.GONE
            }

            is BookCoverViewHolder -> {
                val book = section.books[position - 1]
                Glide.with(
                    holder.cover
                ).asDrawable().load(book.cover?.vert ?: "")
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.place_holder_cover)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.cover);
                holder.name.setText(book.name)
                // Cover cells hide the tag on every bind too.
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
        // Rows are 12dp apart, while the padding stays 20dp at the sides and 16dp above and below.
        layoutHelper.setVGap(DimenUtils.dipToPxFloat(12f).toInt())
        layoutHelper.setSpanSizeLookup(ThreeNSpanSizeLookup(layoutHelper))
        layoutHelper.setBgColor(Color.WHITE)
        return layoutHelper;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        println(">>> - -TypeThreeNAdapter-- onCreateViewHolder $viewType")
        val inflat : LayoutInflater= LayoutInflater.from(parent.getContext())
        if (viewType == 5) {
            val holder = StoreTitleViewHolder(inflat.inflate(R.layout.item_home_recommend_title, parent, false))
            holder.more.setOnClickListener(HolderClickListener(this, holder, 1))
            return holder;
        }
        if (viewType == 2) {
            val holder = BookDetailViewHolder(inflat.inflate(R.layout.store_item_book_2, parent, false))
            holder.itemView.setOnClickListener(PageClickListener(this, holder, 1))
            return holder;
        }
        val holder = BookCoverViewHolder(inflat.inflate(R.layout.store_item_book_1, parent, false))
        holder.itemView.setOnClickListener(ViewHolderClickListener(this, holder, 1))
        return holder;
    }

    override fun getItemViewType(position: Int): Int {
        // Rows 1 to 6 (books[0] to books[5]) are covers of type 1, and row 7 onward are detailed
        // rows of type 2. With 4 books all four are covers, filling one row of three and one cell
        // of the next.
        return if (position == 0) 5 else if (position -1 >= 6) 2 else 1
    }

    class ThreeNSpanSizeLookup(private val helper: GridLayoutHelper) :
        GridLayoutHelper.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val offset = (position - startPosition)
            // Offset 0 is the title and offset 7 or more is a detailed row; both span all
            // spanCount columns. Offsets 1 to 6 take one column each, so six covers fill exactly
            // two rows.
            return if (offset == 0 || offset-1 >=6) helper.spanCount  else 1
        }

    }
}
