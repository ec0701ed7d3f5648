/*
 * Passes a click on a store title row to one of two adapters' callbacks, with code 0 and the row's
 * current adapter position, then records the click for analytics. Kind 0 treats the target as a
 * GridTypeAdapter. Every other kind treats it as a TypeThreeNAdapter.
 */
package app.home.adapter;

import android.view.View;

import app.store.StoreTitleViewHolder;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class HolderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Typed as StoreTitleViewHolder, unlike the payload fields of the other listeners, so onClick
     * needs no cast for the holder.
     */
    public final StoreTitleViewHolder viewHolder;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
            GridTypeAdapter adapter = (GridTypeAdapter) this.target;
            StoreTitleViewHolder holder = this.viewHolder;
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "$holder");
            adapter.getCallback().onItemClick(0, holder.getAdapterPosition(),
                    null); SensorsDataAutoTrackHelper.trackViewOnClick(v);  break;
            default:
            TypeThreeNAdapter adapter2 = (TypeThreeNAdapter) this.target;
            StoreTitleViewHolder holder2 = this.viewHolder;
            Intrinsics.checkNotNullParameter(adapter2, "this$0");
            Intrinsics.checkNotNullParameter(holder2, "$holder");
            adapter2.getCallback().onItemClick(0, holder2.getAdapterPosition(),
                    null); SensorsDataAutoTrackHelper.trackViewOnClick(v);  break;
        }
    }

    /**
     * The target is stored as the base BookSectionAdapter and narrowed in onClick, so the adapter
     * passed must be the subtype that matches kind, or the cast throws ClassCastException.
     */
    public HolderClickListener(BookSectionAdapter bookSectionAdapter, StoreTitleViewHolder storeTitleViewHolder, int kind) {
        this.kind = kind;
        this.target = bookSectionAdapter;
        this.viewHolder = storeTitleViewHolder;
    }
}
