/*
 * Passes a click on a section row to the owning adapter's listener or callback, choosing the
 * adapter and holder types by kind, then records the click for analytics. Kind 0 reports a
 * GenresAdapter title row with code 0. Kind 1 reports a TypeMixedListAdapter detail row with code
 * 1. Any other kind reports a StoreTitleAdapter title row with code 0. No branch passes extra
 * data.
 */
package app.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.store.BookDetailViewHolder;
import app.store.StoreTitleViewHolder;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Declared as Object but set from a BookSectionAdapter; each branch narrows it to the concrete
     * adapter for its kind.
     */
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View v) {
        Object obj = this.payload;
        switch (kind) {
        case 0:
            GenresAdapter adapter = (GenresAdapter) target;
            StoreTitleViewHolder holder = (StoreTitleViewHolder) obj;
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "$holder");
            adapter.getListener().onItemClick(0, holder.getAdapterPosition(), null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            break;
        case 1:
            TypeMixedListAdapter adapter2 = (TypeMixedListAdapter) target;
            BookDetailViewHolder holder2 = (BookDetailViewHolder) obj;
            Intrinsics.checkNotNullParameter(adapter2, "this$0");
            Intrinsics.checkNotNullParameter(holder2, "$holder");
            adapter2.getCallback().onItemClick(1, holder2.getAdapterPosition(), null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            break;
        default:
            StoreTitleAdapter adapter3 = (StoreTitleAdapter) target;
            StoreTitleViewHolder holder3 = (StoreTitleViewHolder) obj;
            Intrinsics.checkNotNullParameter(adapter3, "this$0");
            Intrinsics.checkNotNullParameter(holder3, "$holder");
            // Reads the callback field directly, while the other branches call a getter.
            adapter3.callback.onItemClick(0, holder3.getAdapterPosition(), null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            break;
        }
    }

    public ItemClickListener(BookSectionAdapter bookSectionAdapter, RecyclerView.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.target = bookSectionAdapter;
        this.payload = viewHolder;
    }
}
