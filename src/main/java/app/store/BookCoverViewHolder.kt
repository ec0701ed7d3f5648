/*
 * Looks up a cover-style store row's image, name and tag views once per holder so they can be
 * reused each time the row is rebound.
 */
package app.store

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.richnovel.app.R

class BookCoverViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val cover = view.findViewById(R.id.store_item_book_cover) as ImageView
    val name: TextView = view.findViewById(R.id.store_item_book_name)
    val tag: TextView = view.findViewById(R.id.book_tag)
}
