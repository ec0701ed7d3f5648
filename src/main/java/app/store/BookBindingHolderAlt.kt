/*
 * Holds a streamer row binding and uses its root as the RecyclerView item view.
 */
package app.store

import androidx.recyclerview.widget.RecyclerView
import app.binding.StoreItemStreamerBinding

class BookBindingHolderAlt(val item: StoreItemStreamerBinding) : RecyclerView.ViewHolder(item.root)
