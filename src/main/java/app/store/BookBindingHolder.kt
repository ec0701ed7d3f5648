/*
 * Holds a book-topic row binding and uses its root as the RecyclerView item view.
 */
package app.store

import androidx.recyclerview.widget.RecyclerView
import app.binding.StoreItemBookTopicBinding

class BookBindingHolder(var item: StoreItemBookTopicBinding) : RecyclerView.ViewHolder(item.root)
