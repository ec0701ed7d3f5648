/*
 * Shows one store section in a single column: a title row, then the first book in its own detail
 * layout, then the other books in the standard detail layout. Both book layouts use
 * BookDetailViewHolder, so onBindViewHolder fills them the same way. Only onCreateViewHolder,
 * keyed on the type from getItemViewType, tells them apart. The row count and the row-to-book
 * offset depend on whether the section has a name.
 */
package app.home.adapter

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.model2.Book
import app.model2.StoreRecommend
import app.store.BookDetailViewHolder
import app.store.StoreTitleViewHolder
import app.ui.DimenUtils
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.richnovel.app.R

class TypeMixedListAdapter(val section: StoreRecommend, val callback: ItemClickListener2): BookSectionAdapter() {

    override fun getBookItem(position: Int): Book {
        val o = if (section.name.isBlank()) 0 else 1
        // Row 0 is the title, so row 1 gives books[0], the featured book, and rows 2 onward give
        // books[1] onward.
        return section.books[position - o]
    }

    override fun getMoreAction(): String {
        return section.action
    }

    override fun getItemCount(): Int {
        var t = section.books.size;
        // a section without a title is not shown at all
        t =  if (t != 0 && !section.name.isBlank()) t + 1 else 0
        // Example: 5 books and a name give 6 rows: a title, one featured row and four regular
        // rows.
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
                // Leading and trailing whitespace is trimmed from the intro before display.
                holder.desc.setText(book.intro.trim())
                holder.author.setText(book.subclassName)
            }

            else -> {

            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = GridLayoutHelper(1);
        val vGap = DimenUtils.dipToPxFloat(8f).toInt()
        val hGap = DimenUtils.dipToPxFloat(20f).toInt()
        layoutHelper.setPadding(hGap,vGap * 2, hGap, vGap * 2)
        // Rows are 12dp apart, while the padding still uses the 8dp base, giving 16dp above and
        // below.
        layoutHelper.setVGap(DimenUtils.dipToPxFloat(12f).toInt())
        layoutHelper.setIgnoreExtra(true)
        layoutHelper.setAutoExpand(false)
        layoutHelper.setBgColor(Color.WHITE)
        return layoutHelper;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        println(">>> - -TypeListAdapter-- onCreateViewHolder $viewType")
        val inflat : LayoutInflater= LayoutInflater.from(parent.getContext())
        if (viewType == 5) {
            val holder = StoreTitleViewHolder(inflat.inflate(R.layout.item_home_recommend_title, parent, false))
            holder.more.setOnClickListener(ViewHolderClickListener(this, holder, 0))
            return holder;
        }
        // Type 3 comes only from position 1, the first book, which gets the store_item_book_3
        // layout.
        if (viewType == 3) {
            val holder = BookDetailViewHolder(inflat.inflate(R.layout.store_item_book_3, parent, false))
            holder.itemView.setOnClickListener(ItemClickListener(this, holder, 1))
            return holder;
        }
        val holder = BookDetailViewHolder(inflat.inflate(R.layout.store_item_book_2, parent, false))
        holder.itemView.setOnClickListener(DetailClickListener(this, holder, 0))
        return holder;
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the title (5), position 1 the first book (3), and every later position a
        // regular row (2).
        return if (position == 0) 5 else if (position == 1) 3 else 2
    }
}
