/*
 * Base for the home section adapters: subclasses override these to map a position to a book and to
 * supply the more action; otherwise both throw.
 */
package app.home.adapter

import androidx.recyclerview.widget.RecyclerView
import app.model2.Book
import com.alibaba.android.vlayout.DelegateAdapter

abstract class BookSectionAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder> () {

    open fun getBookItem(position: Int): Book {
        throw UnsupportedOperationException("getBookItem")
    }

    open fun getMoreAction(): String {
        throw UnsupportedOperationException("getMoreAction")
    }
}
