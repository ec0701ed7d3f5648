/*
 * Shows one store section as a title row followed by a single-column list of detailed book rows
 * with cover, name, intro, subclass name and tag. When the section has a name, row 0 is the title
 * and row n shows book n-1. getItemViewType marks row 0 as type 5 and the rest as type 2.
 * onCreateViewHolder inflates and wires each type, and onBindViewHolder fills the holder according
 * to its class.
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
import app.store.BookDetailViewHolder
import app.store.StoreTitleViewHolder
import app.ui.DimenUtils
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.richnovel.app.R

class TypeListAdapter(val section: StoreRecommend, val callback: ItemClickListener2): BookSectionAdapter() {

    override fun getBookItem(position: Int): Book {
        // The row 0 of a titled section is the title, so row 1 reads books[0].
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
        // Example: 3 books and a name give 4 rows, while 0 books or a blank name give 0.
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
                // The author line shows the book's subclassName.
                holder.author.setText(book.subclassName)
                holder.tag.setText(book.bookTag)
                // Recycled rows keep their old visibility, so it is reset on each bind: the tag is
                // hidden when it is empty.
                holder.tag.visibility = if (book.bookTag.length > 0) View.VISIBLE else View.GONE
            }

            else -> {

            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // With one span per row each item fills the width, so no span lookup or horizontal gap is
        // needed.
        val layoutHelper = GridLayoutHelper(1);
        val vGap = DimenUtils.dipToPxFloat(8f).toInt()
        val hGap = DimenUtils.dipToPxFloat(20f).toInt()
        // This gives 20dp on the sides, 16dp above and below, and 8dp between rows.
        layoutHelper.setPadding(hGap,vGap * 2, hGap, vGap * 2)
        layoutHelper.setVGap(vGap)
        layoutHelper.setIgnoreExtra(true)
        layoutHelper.setAutoExpand(false)
        layoutHelper.setBgColor(Color.WHITE)
        return layoutHelper;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        println(">>> - -TypeListAdapter-- onCreateViewHolder $viewType")
        val inflat : LayoutInflater= LayoutInflater.from(parent.getContext())
        // Only position 0 yields type 5; type 2 rows fall through to the detail layout.
        if (viewType == 5) {
            val holder = StoreTitleViewHolder(inflat.inflate(R.layout.item_home_recommend_title, parent, false))
            holder.more.setOnClickListener(ActionClickListener(this, holder, 1))
            return holder;
        }
        val holder = BookDetailViewHolder(inflat.inflate(R.layout.store_item_book_2, parent, false))
        holder.itemView.setOnClickListener(DialogClickListener(this, holder, 1))
        return holder;
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 5 else 2
    }
}
