// Stand-in for vlayout (com.alibaba.android.vlayout), whose served build is on the old support library: one
// RecyclerView adapter over a list of sub-adapters laid end to end. Each sub-adapter brings a LayoutHelper for its
// range, handed to the VirtualLayoutManager; positions passed to sub-adapters are their own. With consistent item
// types the sub-adapters' view types are used as they are; otherwise each (sub-adapter, type) gets its own type.
package com.alibaba.android.vlayout;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding or clearing sub-adapters, and any insert, removal, move or full change inside one, runs
 * rebuild. It recomputes each sub-adapter's start, its helper's range and the total, then hands
 * the helpers to the layout manager before notifyDataSetChanged. getItemViewType fills the type
 * table as positions are asked for; with consistent types, the latest sub-adapter to report a type
 * takes its entry, so it creates later holders of that type. Unlike vlayout, whose observers pass
 * insertions, removals and moves on as shifted range notifications, this stub turns each of them
 * into a full refresh; only range changes keep shifted positions.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    /** Watches one sub-adapter; knows where its range starts in the combined list. */
    public class AdapterDataObserver extends RecyclerView.AdapterDataObserver {
        int startPosition;

        @Override
        public void onChanged() {
            rebuild();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(startPosition + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            notifyItemRangeChanged(startPosition + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }

    private final VirtualLayoutManager layoutManager;
    private final boolean hasConsistItemType;
    private final List<Pair<AdapterDataObserver, Adapter>> adapters = new ArrayList<>();
    private final List<LayoutHelper> helpers = new ArrayList<>();
    /** Per combined view type: the sub-adapter that makes its holders and the sub-adapter's own type. */
    private final List<Pair<Adapter, Integer>> types = new ArrayList<>();
    private int total;

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.layoutManager = layoutManager;
        this.hasConsistItemType = hasConsistItemType;
    }

    public void addAdapter(Adapter adapter) {
        AdapterDataObserver observer = new AdapterDataObserver();
        adapter.registerAdapterDataObserver(observer);
        adapters.add(Pair.create(observer, adapter));
        helpers.add(adapter.onCreateLayoutHelper());
        rebuild();
        notifyDataSetChanged();
    }

    public void clear() {
        for (Pair<AdapterDataObserver, Adapter> pair : adapters) pair.second.unregisterAdapterDataObserver(pair.first);
        adapters.clear();
        helpers.clear();
        types.clear();
        rebuild();
        notifyDataSetChanged();
    }

    private void rebuild() {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            Pair<AdapterDataObserver, Adapter> pair = adapters.get(i);
            int count = pair.second.getItemCount();
            pair.first.startPosition = start;
            helpers.get(i).setRange(start, start + count - 1);
            start += count;
        }
        total = start;
        if (layoutManager != null) layoutManager.setLayoutHelpers(helpers);
    }

    /** The sub-adapter holding this combined-list position, with its observer, or null. */
    @Nullable
    public Pair<AdapterDataObserver, Adapter> findAdapterByPosition(int position) {
        for (Pair<AdapterDataObserver, Adapter> pair : adapters) {
            int start = pair.first.startPosition;
            if (position >= start && position < start + pair.second.getItemCount()) return pair;
        }
        return null;
    }

    /** The position inside its sub-adapter of this combined-list position, or -1. */
    public int findOffsetPosition(int absolutePosition) {
        Pair<AdapterDataObserver, Adapter> pair = findAdapterByPosition(absolutePosition);
        return pair == null ? -1 : absolutePosition - pair.first.startPosition;
    }

    @Override
    public int getItemCount() {
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        Pair<AdapterDataObserver, Adapter> pair = findAdapterByPosition(position);
        if (pair == null) return RecyclerView.INVALID_TYPE;
        int type = pair.second.getItemViewType(position - pair.first.startPosition);
        for (int i = 0; i < types.size(); i++) {
            Pair<Adapter, Integer> known = types.get(i);
            if (known.second == type && (hasConsistItemType || known.first == pair.second)) {
                if (hasConsistItemType) types.set(i, Pair.create(pair.second, type));
                return hasConsistItemType ? type : i;
            }
        }
        types.add(Pair.create(pair.second, type));
        return hasConsistItemType ? type : types.size() - 1;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (!hasConsistItemType) {
            Pair<Adapter, Integer> entry = types.get(viewType);
            return entry.first.onCreateViewHolder(parent, entry.second);
        }
        for (Pair<Adapter, Integer> entry : types) {
            if (entry.second == viewType) return entry.first.onCreateViewHolder(parent, viewType);
        }
        throw new IllegalStateException("No sub-adapter has view type " + viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Pair<AdapterDataObserver, Adapter> pair = findAdapterByPosition(position);
        if (pair != null) pair.second.onBindViewHolder(holder, position - pair.first.startPosition);
    }
}
