/*
 * Registered as an item touch listener on the discount list, it turns a tap into a
 * BookDetailActivity launch for the tapped book.
 */
package net.lorrefen.freenovel.app.home.discount

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.model2.Book
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity

/**
 * 折扣列表点击事件，跳转到详情
 *
 */
class DiscountItemClickListener(private val fragment: DiscountFragment) : OnItemClickListener() {
    /**
     * The book id comes from the adapter's getItemId, so a null item or id opens with "0"; the
     * vertical cover URL is passed along and may be null.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        BookDetailActivity.start(
            fragment.requireContext(),
            fragment.adapter.getItemId(position).toString(),
            (fragment.adapter.data[position] as Book).cover?.vert
        )
    }
}
