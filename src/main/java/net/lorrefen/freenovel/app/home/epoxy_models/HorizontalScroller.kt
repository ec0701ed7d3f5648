/*
 * Horizontally scrolling row of book covers and titles for one store recommendation, hosted in a
 * NestedScrollableHost. The RecyclerView, adapter and layout are set up at construction. bind then
 * refreshes the list from recommend.books with a diff and resets the scroll to the start, so
 * recommend must be assigned before bind. Taps go through HorizontalItemTouchListener, which reads
 * listener, audioListener and recommend back from this view.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.model2.Book
import app.model2.StoreRecommend
import app.ui2.SpacingDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.richnovel.app.R
import elritix.io.component.widget.NestedScrollableHost

class HorizontalScroller @JvmOverloads constructor(
    context: Context
) : NestedScrollableHost(context, null) {

    lateinit var recommend: StoreRecommend
    var listener: ((String, StoreRecommend) -> Unit)? = null
    var audioListener: ((String, StoreRecommend) -> Unit)? = null
    /**
     * Declared before the init block, so this view and adapter already exist when init configures
     * the list.
     */
    private val recyclerView = RecyclerView(context).also { addView(it) }
    private val adapter = Adapter(context).also { recyclerView.adapter = it }
    private val itemTouchListener by lazy {
        HorizontalItemTouchListener(this)
    }

    init {
        // With no item animator, diff updates are applied without change animations.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.addItemDecoration(
            SpacingDecoration(SpacingDecoration.SpacingConfig().apply {
                // Gives 20 at each end of the row, 12 above each item and 12 between neighbours.
                leftEdge = 20
                rightEdge = 20
                topEdge = 12
                bottomEdge = 0
                columnGap = 12
                rowGap = 0
            })
        )
        recyclerView.clipToPadding = true
    }

    fun removeTouchListener() {
        recyclerView.removeOnItemTouchListener(itemTouchListener)
    }

    fun bind() {
        // Removing first keeps repeated bind calls from registering the same listener twice.
        recyclerView.removeOnItemTouchListener(itemTouchListener)
        recyclerView.addOnItemTouchListener(itemTouchListener)
        // The true flag asks the diff to detect moved items as well.
        adapter.setNewDiffData(HorizontalDiffCallback(recommend.books), true)
        // Returns the row to its first book after every rebind.
        recyclerView.scrollToPosition(0)
    }

    class Adapter(private val context: Context) :
        BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_channel_book) {
        override fun convert(holder: BaseViewHolder, item: Book) {
            with(holder) {
                val view = getView<ImageView>(R.id.item_channel_book_cover)
                Glide.with(view)
                    .load(item.cover?.vert)
                    .placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
                    .apply(RequestOptions.centerCropTransform())
                    .into(view)
                setText(R.id.item_channel_book_title, item.name)
            }
        }
    }

    /**
     * Items match by id. Only name, subclassName, authorName, vertical cover URL and score count
     * as content, so changes to other fields leave a row unredrawn.
     */
    class HorizontalDiffCallback(data: List<Book>) : BaseQuickDiffCallback<Book>(data) {
        override fun areItemsTheSame(oldItem: Book, newItem: Book): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Book, newItem: Book): Boolean {
            return oldItem.name == newItem.name && oldItem.subclassName == newItem.subclassName
                    && oldItem.authorName == newItem.authorName && oldItem.cover?.vert == newItem.cover?.vert
                    && oldItem.score == newItem.score
        }
    }

}
