/*
 * Shows a grid of section titles and book cards. Callers add TitleItem2 and BookItem entries; each
 * reports a fixed view type that selects its layout, the span lookup lets titles take three spans
 * while books take one, and convert binds each row by that type.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.richnovel.app.R
import com.bumptech.glide.Glide
import app.model2.SearchBook as Book

class BookDetailAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(ArrayList()) {
    companion object {
        private const val ITEM_TYPE_TITLE = 4
        private const val ITEM_TYPE_BOOK = 5
    }

    class TitleItem2(val title: String?) : MultiItemEntity {
        override fun getItemType(): Int {
            return ITEM_TYPE_TITLE
        }
    }

    class BookItem(private var itemType: Int, var book: Book) : MultiItemEntity {
        override fun getItemType(): Int {
            return ITEM_TYPE_BOOK
        }
    }

    init {
        addItemType(ITEM_TYPE_TITLE, R.layout.item_book_detail_title)
        addItemType(ITEM_TYPE_BOOK, R.layout.item_book_detail_grid)
        // Titles take 3 spans and books 1, so three books fit in the width of one title.
        setSpanSizeLookup { _, position -> if (getItemViewType(position) == ITEM_TYPE_BOOK) 1 else 3 }
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // The casts below rely on the view type matching the item class; an item of another class
        // reporting the same type would throw ClassCastException.
        when (helper.getItemViewType()) {
            ITEM_TYPE_TITLE -> {
                val titleItem = item as TitleItem2
                helper.setText(R.id.item_book_detail_title, titleItem.title)
            }
            ITEM_TYPE_BOOK -> {
                val bookItem = (item as BookItem).book
                helper.setText(R.id.book_item_name, bookItem.name)
                helper.setText(R.id.book_tag, bookItem.label)
                // The tag's visibility is switched by whether the label has text.
                helper.setGone(R.id.book_tag, bookItem.label.isNotEmpty())
                val cover = bookItem.cover
                // Without a cover object no image request is made; otherwise the vertical cover
                // loads with a placeholder while pending and a default image on failure.
                if (cover != null) {
                    Glide.with(helper.itemView.context)
                        .load(cover.vert)
                        .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                        .into(helper.getView<ImageView>(R.id.book_item_cover))
                }
            }
        }
    }

    private var recycledViewPool: RecyclerView.RecycledViewPool? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Only the first attached RecyclerView's pool is kept; detaching clears it so the adapter
        // holds no reference to that view.
        if (recycledViewPool == null) {
            recycledViewPool = recyclerView.recycledViewPool
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recycledViewPool = null
    }
}
