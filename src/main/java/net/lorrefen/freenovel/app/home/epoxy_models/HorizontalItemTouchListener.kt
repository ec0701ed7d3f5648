/*
 * Turns taps in a HorizontalScroller's list into callbacks: a tap on a book sends its id as a
 * string plus the recommendation to listener, and a tap on the iv_play child sends the same pair
 * to audioListener. Taps on other child views are ignored.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.richnovel.app.R

class HorizontalItemTouchListener(private val scroller: HorizontalScroller) : OnItemClickListener() {
  override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
    scroller.listener?.invoke(scroller.recommend.books[position].id.toString(), scroller.recommend)
  }

  override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
    if (view.id == R.id.iv_play) {
      scroller.audioListener?.invoke(scroller.recommend.books[position].id.toString(), scroller.recommend)
    }
  }

}
