/*
 * Caches a detailed store book row's cover, name, description, author and tag views once per
 * holder for reuse on every rebind.
 */
package app.store

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.richnovel.app.R

class BookDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The cast throws if the layout has no such id or the view found is not an ImageView.
     */
    val cover = view.findViewById(R.id.store_item_book_cover) as ImageView
    val name: TextView = view.findViewById(R.id.store_item_book_name)
    val desc: TextView = view.findViewById(R.id.store_item_book_desc)
    val author: TextView = view.findViewById(R.id.store_item_book_author_name)
    val tag: TextView = view.findViewById(R.id.book_tag)
}
