/*
 * Backs a list of chapters. Each row's title colour and background come from the chapter id and
 * the read set, and an ad flag appears for VIP chapters not yet purchased. Rows are recycled
 * through a Holder stored in the view tag, so every branch resets each property it touches. The
 * owning screen mutates itemList, readChapterIds and purchasedChapters directly, then calls
 * notifyDataSetChanged.
 */
package net.lorrefen.freenovel.app.bookdetail.index

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import app.model2.Chapter
import com.richnovel.app.R
import java.util.HashSet

class CatalogAdapter(
    val context: Context,
    val itemList: MutableList<Chapter>
) : BaseAdapter() {

    /**
     * Holds ids as strings, so getView converts the Int chapter id before the lookup.
     */
    val readChapterIds = mutableSetOf<String>()
    val purchasedChapters = HashSet<Int>()

    /**
     * A value of 1 enables the ad flag; any other value hides it on every row.
     */
    var displayType = 1
    /** Index of the chapter being read, as the catalog screen last set it. */
    @JvmField var currentChapter = 0

    override fun getCount(): Int {
        return itemList.size
    }

    override fun getItem(position: Int): Any {
        return itemList[position]
    }

    override fun getItemId(position: Int): Long {
        return itemList[position].id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view already carries its Holder, and a freshly inflated one is tagged at
        // once, so the cast below always finds a Holder.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.item_reader_index, parent, false)
            .also { it.tag = Holder(it) }

        val holder = view.tag as Holder

        val current = itemList[position]
        val chapterId = current.id
        val chapterName = current.title
        val chapterVip = current.vip
        holder.nameView.text = chapterName
        // A chapter whose id equals DEFAULT_INDEX (0) gets the selected background and dark text,
        // and this check wins over the read check.
        if (chapterId == BookIndexFragment.DEFAULT_INDEX) {
            holder.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_chapter_index_selected))
            val color = ContextCompat.getColor(context, R.color.color_333333)
            holder.nameView.setTextColor(color)
        } else if (readChapterIds.contains(chapterId.toString())) {
            holder.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            val color = ContextCompat.getColor(context, R.color.color_333333)
            holder.nameView.setTextColor(color)
        } else {
            holder.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            val color = ContextCompat.getColor(context, R.color.color_999999)
            holder.nameView.setTextColor(color)
        }

        if (displayType == 1) {
            // For example, vip 1 with id 42 not in purchasedChapters shows the flag; once 42 is
            // added, it hides.
            val isAdShow = chapterVip == 1 && chapterId !in purchasedChapters
            holder.adFlagView.visibility = if (isAdShow) View.VISIBLE else View.GONE
        } else {
            holder.adFlagView.visibility = View.GONE
        }

        return view
    }


    class Holder(view: View) {
        /**
         * If any of the three ids is missing from the layout, the !! makes construction throw.
         */
        val nameView: CheckedTextView = view.findViewById(R.id.reader_index_name)!!
        val rootView: View = view.findViewById(R.id.root_view)!!
        val adFlagView: View = view.findViewById(R.id.ad_flag)!!
    }
}
