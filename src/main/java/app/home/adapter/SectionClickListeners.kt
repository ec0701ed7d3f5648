package app.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/** Sends the holder's position at click time to the adapter's callback: kind 0 a title's "more" (code 0), else a book (code 1). */
class ViewHolderClickListener(private val adapter: BookSectionAdapter, private val holder: RecyclerView.ViewHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val code = if (kind == 0) 0 else 1
        when (adapter) {
            is TypeMixedListAdapter -> adapter.callback.onItemClick(code, holder.adapterPosition, null)
            is TypeThreeNAdapter -> adapter.callback.onItemClick(code, holder.adapterPosition, null)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

/** A book detail row of a TypeMixedListAdapter: code 1 with the holder's position. */
class DetailClickListener(private val adapter: TypeMixedListAdapter, private val holder: RecyclerView.ViewHolder, @Suppress("unused") private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.callback.onItemClick(1, holder.adapterPosition, null)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

/** The title's "more" of a TypeOneNAdapter: code 0 with the holder's position. */
class TitleClickListener(private val adapter: TypeOneNAdapter, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.callback.onItemClick(0, holder.adapterPosition, null)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
