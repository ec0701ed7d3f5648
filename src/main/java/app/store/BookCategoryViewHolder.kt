/*
 * Finds a store book row's name, category, cover and tag views once, when the holder is created,
 * so every later bind reuses them without another findViewById.
 */
package app.store

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.richnovel.app.R

class BookCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val name: TextView = view.findViewById(R.id.store_item_book_name)
    val category: TextView = view.findViewById(R.id.store_item_book_category)
    val cover = view.findViewById(R.id.store_item_book_cover) as ImageView
    val tag: TextView = view.findViewById(R.id.book_tag)
}
