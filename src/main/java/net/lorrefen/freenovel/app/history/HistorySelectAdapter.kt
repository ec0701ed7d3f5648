/*
 * Binds `ReadLogItem` rows that show the book name, the time since it was last read, the last
 * chapter, the cover and, in edit mode, a checkbox with a shadow overlay. Selection is kept as a
 * set of book ids, used for the checkboxes, beside a set of adapter positions. `toggleSelection`
 * and `clearSelection` keep the two sets in step and publish the new size through `selectedCount`.
 * `HistoryFragment` drives `editMode` and calls these methods.
 */
package net.lorrefen.freenovel.app.history

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.collection.ArraySet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.richnovel.app.R
import io.reactivex.subjects.BehaviorSubject
import app.model2.ReadLogItem

@SuppressLint("NotifyDataSetChanged")
class HistorySelectAdapter : BaseQuickAdapter<ReadLogItem, BaseViewHolder>(
    R.layout.item_history_list,
    ArrayList()
) {
    var editMode: Boolean = false
    /**
     * `ArraySet` ignores duplicates, so adding an id that is already selected leaves the count
     * unchanged.
     */
    val selectedIds = ArraySet<Int>()
    /**
     * Adapter positions, header rows included, not indexes into `mData`.
     */
    val selectedPositions = ArraySet<Int>()
    val selectedCount = ObservableValue(0)

    override fun convert(
        helper: BaseViewHolder,
        item: ReadLogItem,
    ) {
        helper.apply {
            setText(R.id.history_item_book_name, item.bookName)

            // Relative time since the book was last read
            val target = item.readTime * 1000L
            val diff = (System.currentTimeMillis() - target) / 1000L
            val minutes = diff / 60
            val hours = diff / 3600
            val days = hours / 24
            val months = days / 30
            // The first threshold reached wins. For example, a `diff` of 5400 s gives 90 minutes
            // and 1 hour, so "1 hour ago".
            val lastTime = when {
                diff < 60 -> "Just Now"
                minutes < 60 -> {
                    val min = minutes.toInt()
                    mContext.resources.getQuantityString(
                        R.plurals.relate_time_minute_ago,
                        min,
                        min
                    )
                }
                hours < 24 -> {
                    val hour = hours.toInt()
                    mContext.resources.getQuantityString(
                        R.plurals.relate_time_hour_ago,
                        hour,
                        hour
                    )
                }
                days < 7 -> {
                    val day = days.toInt()
                    mContext.resources.getQuantityString(
                        R.plurals.relate_time_day_ago,
                        day,
                        day
                    )
                }
                // Days 7 to 29 become 1 to 4 weeks by integer division.
                days < 30 -> {
                    val week = (days / 7).toInt()
                    mContext.resources.getQuantityString(
                        R.plurals.relate_time_week_ago,
                        week,
                        week
                    )
                }
                // A month is taken as 30 days. Days 30 to 359 give months 1 to 11, and 400 days
                // gives 13 months, which the branch below shows as 1 year.
                months < 12 -> {
                    val month = months.toInt()
                    mContext.resources.getQuantityString(
                        R.plurals.relate_time_month_ago,
                        month,
                        month
                    )
                }
                else -> {
                    ((months / 12).toInt()).let {
                        mContext.resources.getQuantityString(
                            R.plurals.relate_time_year_ago,
                            it,
                            it
                        )
                    }
                }
            }

            setText(R.id.history_item_book_last_time, lastTime)
            setText(
                R.id.history_item_book_last_chapter,
                String.format(mContext.getString(R.string.history_latest_read_chapter), item.chapterTitle)
            )

            // Checked by book id, so the tick follows the book whichever row it is bound to.
            setChecked(R.id.history_item_book_checkbox, selectedIds.contains(item.bookId))
            setVisible(R.id.item_history_shadow, editMode)
            setVisible(R.id.history_item_book_checkbox, editMode)
        }

        val cover = helper.getView<ImageView>(R.id.history_item_book_cover)
        Glide.with(cover).load(item.bookCover)
            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(cover)
    }

    /**
     * `index` is an adapter position. The header count is subtracted only to find the item, and
     * the position itself goes into `selectedPositions`.
     */
    fun toggleSelection(index: Int) {
        mData[index - headerLayoutCount].apply {
            if (selectedIds.contains(bookId)) {
                selectedIds.remove(bookId)
                selectedPositions.remove(index)
            } else {
                selectedIds.add(bookId)
                selectedPositions.add(index)
            }
            selectedCount.subject.onNext(selectedIds.size)
        }
        notifyItemChanged(index)
    }

    /**
     * Takes adapter positions, so callers never subtract the header count themselves.
     */
    override fun getItem(position: Int): ReadLogItem = mData[position - headerLayoutCount]

    fun clearSelection() {
        selectedIds.clear()
        selectedPositions.clear()
        selectedCount.subject.onNext(0)
        notifyDataSetChanged()
    }

    class ObservableValue<T>(
        var value: T,
    ) {
        /**
         * A `BehaviorSubject` replays its latest count to each new subscriber, starting from the
         * constructor value.
         */
        val subject = BehaviorSubject.createDefault<T>(value)
    }
}
