/*
 * Binds each search result to a list row: a formatted word count, the trimmed intro, name and
 * category, and a cover image loaded with a placeholder, an error fallback and a cross-fade. It
 * also derives each row's item id from the book id.
 */
package net.lorrefen.freenovel.app.search

import android.text.SpannableString
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.richnovel.app.R
import formatting.formatCount
import com.bumptech.glide.Glide
import app.model2.SearchBook
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class SearchResultAdapter : BaseQuickAdapter<SearchBook, BaseViewHolder>(R.layout.item_search_list, ArrayList()){

    public override fun convert(helper: BaseViewHolder, item: SearchBook) {
        if (item.wordCount < 1000) {
            // The resource string is a format pattern; the count produced by formatCount fills its
            // placeholder.
            val wordCount = mContext.getString(R.string.detail_word_count)
            val formatWordCount =
                String.format(wordCount, item.wordCount.formatCount())
            helper.setText(R.id.search_item_book_words_count, SpannableString(formatWordCount))
        } else {
            val wordCount = mContext.getString(R.string.detail_word_count)
            val formatWordCount =
                String.format(wordCount, item.wordCount.formatCount())
            helper.setText(R.id.search_item_book_words_count, SpannableString(formatWordCount))
        }
        // Trimming drops leading and trailing whitespace from the intro before it is shown.
        helper.setText(R.id.search_item_book_desc, item.intro.trim())
            .setText(R.id.search_item_book_name, item.name)
            .setText(R.id.search_item_book_category, item.subclassName)

        val cover = helper.getView<AppCompatImageView>(R.id.search_item_book_cover)
        Glide.with(cover.context)
            .load(item.cover?.vert)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(cover)
    }
    /**
     * Returns the book id as a long, for example id 42 gives 42L. Any position without an item, or
     * an item with a null id, gives 0. RecyclerView uses these ids only when stable ids are
     * enabled.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.id?.toLong() ?: 0L
    }

}
