/*
 * Binds library books into grid cells and tracks which books the user has selected in edit mode.
 * Selection is kept as a set of book ids rather than positions, and each change pushes the new
 * count into selectedCountSubject before asking the list to redraw. editMode is set from outside
 * and only affects how rows look on their next bind.
 */
package net.lorrefen.freenovel.app.library.shelf

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArraySet
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.richnovel.app.R
import com.bumptech.glide.Glide
import io.reactivex.subjects.BehaviorSubject
import app.model2.BookAndExtension

class ShelfAdapter : BaseQuickAdapter<BookAndExtension, BaseViewHolder>(R.layout.item_library_grid, ArrayList()) {

    /**
     * Keyed by book id, so a book keeps its selected state when it moves to another position, and
     * adding the same id twice has no effect.
     */
    val selectedIds = ArraySet<Int>()

    val selectedCountSubject = ObservableValue(0)

    var editMode = false

    val selectedCount: Int
        get() = selectedIds.size

    fun clearSelection() {
        selectedIds.clear()
        selectedCountSubject.subject.onNext(0)
        notifyDataSetChanged()
    }

    fun selectAll() {
        selectedIds.addAll(data.map { it.book.id })
        selectedCountSubject.subject.onNext(data.size)
        notifyDataSetChanged()
    }

    fun toggleSelection(position: Int) {
        val book = getItem(position)
        if (selectedIds.contains(book.book.id)) {
            selectedIds.remove(book.book.id)
        } else {
            selectedIds.add(book.book.id)
        }
        // Example: with ids {4, 9} selected, tapping the row of book 9 leaves {4} and emits 1;
        // only that row is rebound.
        selectedCountSubject.subject.onNext(selectedCount)
        notifyItemChanged(position)
    }

    override fun getItem(position: Int): BookAndExtension {
        return mData[position]
    }

    override fun convert(helper: BaseViewHolder, item: BookAndExtension?) {
        item?.let {
            val book = it.book
            val bookExtension = it.extension

            helper.setText(R.id.item_shelf_name, book.name)
                .setChecked(R.id.item_shelf_checkbox, selectedIds.contains(book.id))
                .setVisible(R.id.item_shelf_shadow, editMode)
                .setGone(R.id.iv_updated_logo, book.bookUpdateState)
                .setGone(R.id.red_dot, book.bookUpdateState)
                .setProgress(R.id.read_progress, it.extension.indexPosition + 1, book.chapterCount)

            val coverImageView = helper.getView<ImageView>(R.id.item_shelf_cover)
            Glide.with(this.mContext).load(book.cover!!.vert)
                    .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(coverImageView)
            // The badge is shown only for books without an update mark that carry badge text
            val showBadge = !book.bookUpdateState && bookExtension.badgeText.isNotEmpty()
            helper.setGone(R.id.badge, showBadge)
            if (showBadge) {
                helper.setText(R.id.badge, bookExtension.badgeText)
                val color = Color.parseColor(bookExtension.badgeColor)
                val view = helper.getView<TextView>(R.id.badge)
                // mutate gives this view its own drawable state, so the tint does not change other
                // views sharing the same background resource.
                val wrappedDrawable = DrawableCompat.wrap(view.background).mutate()
                DrawableCompat.setTint(wrappedDrawable, color)
            }
        }
    }

    inner class ObservableValue<T>(var value: T) {
        /**
         * Created without an initial value, so subscribers see nothing until the first onNext, and
         * after that each new subscriber gets the latest count; the value field is never pushed
         * into it.
         */
        val subject = BehaviorSubject.create<T>()
    }
}
