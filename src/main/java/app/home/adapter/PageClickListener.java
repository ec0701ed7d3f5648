/*
 * Passes a click on a book row to a GridTypeAdapter's or TypeThreeNAdapter's callback, with code 1
 * and the holder's current adapter position, then records the click for analytics. Kind 0 expects
 * a GridTypeAdapter with a BookCoverViewHolder. Any other kind expects a TypeThreeNAdapter with a
 * BookDetailViewHolder.
 */
package app.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.store.BookCoverViewHolder;
import app.store.BookDetailViewHolder;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class PageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View v) {
        Object obj = this.payload;
        // The two branches differ only in their casts; if kind does not match the adapter or
        // holder passed in, ClassCastException is thrown before anything is reported.
        switch (kind) {
        case 0:
            GridTypeAdapter adapter = (GridTypeAdapter) target;
            BookCoverViewHolder holder = (BookCoverViewHolder) obj;
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "$holder");
            adapter.getCallback().onItemClick(1, holder.getAdapterPosition(), null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            break;
        default:
            TypeThreeNAdapter adapter2 = (TypeThreeNAdapter) target;
            BookDetailViewHolder holder2 = (BookDetailViewHolder) obj;
            Intrinsics.checkNotNullParameter(adapter2, "this$0");
            Intrinsics.checkNotNullParameter(holder2, "$holder");
            adapter2.getCallback().onItemClick(1, holder2.getAdapterPosition(), null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            break;
        }
    }

    /**
     * payload keeps the holder itself rather than a position, so the position is read fresh on
     * each click.
     */
    public PageClickListener(BookSectionAdapter bookSectionAdapter, RecyclerView.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.target = bookSectionAdapter;
        this.payload = viewHolder;
    }
}
