package app.home.adapter;

import android.view.View;

import com.airbnb.epoxy.e0_2;

import elritix.io.component.widget.FlowLayout;

public final class FlowItemClickListener implements FlowLayout.OnItemClickListener {
    public final GenresAdapter adapter;

    public final GenresAdapter.GenresViewHolder holder;

    @Override
    public final void onFlowItemClick(View flowLayout, View view, int position) {
        GenresAdapter adapter = this.adapter;
        GenresAdapter.GenresViewHolder viewHolder = this.holder;
        e0_2.x(adapter, "this$0");
        e0_2.x(viewHolder, "$holder");
        int adapterPosition = viewHolder.getAdapterPosition();
        // position comes from the flow layout and indexes section.tabs, so the layout's children
        // must match the tabs one to one. An out-of-range index throws.
        adapter.listener.onItemClick(8, adapterPosition, adapter.section.tabs.get(position));
    }

    public FlowItemClickListener(GenresAdapter genresAdapter, GenresAdapter.GenresViewHolder genresViewHolder) {
        this.adapter = genresAdapter;
        this.holder = genresViewHolder;
    }
}
