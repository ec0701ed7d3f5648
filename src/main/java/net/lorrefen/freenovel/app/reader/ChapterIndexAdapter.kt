/*
 * Backs a chapter list view. It holds the chapters plus three pieces of display state: the
 * selected chapter id, the ids already read and the ids unlocked. getView colors each row from
 * that state. Callers change the public collections directly, and only unlockChapters triggers a
 * redraw by itself, so other changes need notifyDataSetChanged from the caller. displayMode 1 is
 * the only mode in which VIP chapters count as locked.
 */
package net.lorrefen.freenovel.app.reader

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import app.model2.Chapter
import com.richnovel.app.R
import group.deny.reader.config.OptionConfig

class ChapterIndexAdapter(
    val context: Context,
    val config: OptionConfig?
) : BaseAdapter() {

    val chapters = ArrayList<Chapter>()
    /**
     * Read ids are stored as strings, so getView converts the int chapter id with toString before
     * the lookup; chapter 42 matches only the entry "42".
     */
    val readChapterIds = LinkedHashSet<String>()
    /**
     * This is compared with each chapter id. A value of 0 highlights no row unless some chapter
     * has id 0.
     */
    var selectedChapterId = 0
    /**
     * Only the value 1 turns on the lock checks. Any other value hides every flag and makes
     * isLockedAt return false.
     */
    var displayMode = 1
    val unlockedChapterIds = HashSet<Int>()

    /**
     * A chapter is locked when the mode is 1, vip equals 1 and the id is not in the unlocked set.
     * An index outside chapters throws IndexOutOfBoundsException.
     */
    fun isLockedAt(index: Int): Boolean {
        val chapter = chapters[index]
        return displayMode == 1 && chapter.vip == 1 && !unlockedChapterIds.contains(chapter.id)
    }

    /**
     * Ids only accumulate, and nothing here locks a chapter again. The redraw is skipped while the
     * list is empty because there are no rows to change.
     */
    fun unlockChapters(ids: Set<Int>, ack: Boolean) {
        unlockedChapterIds.addAll(ids)
        if (chapters.isNotEmpty()) {
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int {
        return chapters.size
    }

    override fun getItem(index: Int): Any {
        return chapters[index]
    }

    override fun getItemId(index: Int): Long {
        return chapters[index].id.toLong()
    }

    /**
     * The recycled row and its Holder are reused when given, so every branch below must set both
     * the background and the text color, or a reused row would keep the previous row's colors.
     */
    override fun getView(index: Int, convertView: View?, parent: ViewGroup): View {
        var view: View
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_reader_index, parent, false)
            view.tag = Holder(view)
        } else {
            view = convertView
        }
        val chapter = chapters[index]
        val chapterId = chapter.id
        val chapterName = chapter.title
        val vip = chapter.vip
        val holder = view.tag as Holder
        holder.nameView.text = chapterName
        // The selected state wins over the read state, so a row that is both selected and read
        // gets the selected background.
        if (chapterId == selectedChapterId) {
            // A null config falls back to the day selected color.
            if (config != null && config.isNightTheme) {
                holder.rootView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_chapter_index_night_selected
                    )
                )
            } else {
                holder.rootView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_chapter_index_selected
                    )
                )
            }
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        } else if (readChapterIds.contains(chapterId.toString())) {
            holder.rootView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        } else {
            holder.rootView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
        }
        // The flag is shown only for VIP chapters that have not been unlocked yet
        if (displayMode == 1) {
            holder.adFlagView.visibility =
                if (vip == 1 && !unlockedChapterIds.contains(chapterId)) View.VISIBLE else View.GONE
        } else {
            holder.adFlagView.visibility = View.GONE
        }
        return view
    }

    /**
     * Looks up the three child views once per inflated row. The !! calls fail at once if the row
     * layout lacks any of these ids.
     */
    class Holder(view: View) {
        val nameView: CheckedTextView
        val rootView: View
        val adFlagView: View

        init {
            nameView = view.findViewById<CheckedTextView>(R.id.reader_index_name)!!
            rootView = view.findViewById<View>(R.id.root_view)!!
            adFlagView = view.findViewById<View>(R.id.ad_flag)!!
        }
    }
}
