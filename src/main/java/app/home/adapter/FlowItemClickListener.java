/*
 * Passes a tap on a chip inside a FlowLayout to the genres adapter's listener, with code 8, the
 * row's adapter position and the category at the tapped index.
 */
package app.home.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import elritix.io.component.widget.FlowLayout;

public final class FlowItemClickListener implements FlowLayout.OnItemClickListener {
    public final GenresAdapter adapter;

    public final GenresAdapter.GenresViewHolder holder;

    @Override
    public final void onFlowItemClick(View flowLayout, View view, int position) {
        GenresAdapter adapter = this.adapter;
        GenresAdapter.GenresViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        int adapterPosition = viewHolder.getAdapterPosition();
        // position indexes the section's category list, so position 2 passes the third category;
        // an index outside the list makes get throw.
        adapter.getListener().onItemClick(8, adapterPosition, adapter.getSection().getCategory().get(position));
    }

    public FlowItemClickListener(GenresAdapter genresAdapter, GenresAdapter.GenresViewHolder genresViewHolder) {
        this.adapter = genresAdapter;
        this.holder = genresViewHolder;
    }
}
