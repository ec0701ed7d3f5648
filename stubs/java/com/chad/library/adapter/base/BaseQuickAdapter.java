// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a list adapter that binds each item through
// convert(), dispatches item and child clicks, and asks for the next page when the last item is bound.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    private static final int LOAD_IDLE = 0, LOAD_RUNNING = 1, LOAD_FAILED = 2, LOAD_END = 3;

    protected Context mContext;
    protected List<T> mData;
    private final int layoutResId;

    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private SpanSizeLookup spanSizeLookup;
    private boolean loadMoreEnabled;
    private int loadState = LOAD_IDLE;
    private boolean loadAnimation;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        this.layoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(@NonNull K helper, T item);

    // ---- data ----

    @NonNull
    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces the list (null = empty) and starts paging afresh. */
    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        if (loadMoreListener != null) {
            loadMoreEnabled = true;
            loadState = LOAD_IDLE;
        }
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void replaceData(@NonNull Collection<? extends T> data) {
        if (data != mData) {
            List<T> copy = new ArrayList<>(data);
            mData.clear();
            mData.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    public void addData(int position, @NonNull T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
    }

    public void setData(int index, @NonNull T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void remove(int position) {
        mData.remove(position);
        int adapterPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, mData.size() - position);
    }

    /** Swaps in the callback's new list and dispatches the differences it finds against the current one. */
    public void setNewDiffData(@NonNull BaseQuickDiffCallback<T> callback, boolean detectMoves) {
        callback.setOldList(mData);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback, detectMoves);
        setNewDiffData(result, callback.getNewList());
    }

    public void setNewDiffData(@NonNull DiffUtil.DiffResult diffResult, @NonNull List<T> newData) {
        mData = newData;
        diffResult.dispatchUpdatesTo(this);
    }

    /** This stand-in adds no header views. */
    public int getHeaderLayoutCount() {
        return 0;
    }

    // ---- view holders ----

    @Override
    public int getItemCount() {
        // Counts data items only in this stub; the library adds header, footer, empty-view and
        // load-more rows to the count, and getItemViewType reports special types for those rows.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder = onCreateDefViewHolder(parent, viewType);
        holder.adapter = this;
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, v, pos - getHeaderLayoutCount());
                }
            });
        }
        convert(holder, getItem(position));
        if (position == mData.size() - 1) requestLoadMore(LOAD_IDLE);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (loadAnimation && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (mContext == null) mContext = recyclerView.getContext();
        applySpanSizeLookup();
    }

    /**
     * Unlike the library, which throws when the adapter is already bound to a RecyclerView, this
     * stub rebinds without any check.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    @Nullable
    public View getViewByPosition(int position, int viewId) {
        if (recyclerView == null) return null;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    public void openLoadAnimation() {
        loadAnimation = true;
    }

    // ---- span sizes ----

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
        applySpanSizeLookup();
    }

    private void applySpanSizeLookup() {
        if (recyclerView == null || spanSizeLookup == null) return;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return spanSizeLookup.getSpanSize(manager, position);
                }
            });
        }
    }

    // ---- clicks ----

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    // ---- load more ----

    /**
     * Turns paging on: when the last item is bound while idle, or the user scrolls on at the end of the list
     * (also after a failed page), the listener is asked for the next page.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // This stub adds no load-more footer row and retries a failed page when the user scrolls
        // on; the library shows a footer with loading, failed and end views and retries when the
        // failed view is tapped.
        loadMoreListener = listener;
        loadMoreEnabled = true;
        loadState = LOAD_IDLE;
        if (this.recyclerView == null) this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if ((dx > 0 || dy > 0) && view.getLayoutManager() instanceof LinearLayoutManager
                        && ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition() == getItemCount() - 1) {
                    requestLoadMore(LOAD_FAILED);
                }
            }
        });
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable && loadMoreListener != null;
        if (enable) loadState = LOAD_IDLE;
    }

    public boolean isLoading() {
        return loadState == LOAD_RUNNING;
    }

    /** The page asked for has arrived; the next end of list asks again. */
    public void loadMoreComplete() {
        loadState = LOAD_IDLE;
    }

    /** No more pages. */
    public void loadMoreEnd() {
        loadState = LOAD_END;
    }

    /** The page failed; scrolling on at the end of the list retries it. */
    public void loadMoreFail() {
        loadState = LOAD_FAILED;
    }

    /** Turns paging off while the whole list fits on the screen (checked after the next layout). */
    public void disableLoadMoreIfNotFullPage() {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) return;
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.post(() -> {
            if (manager.findFirstCompletelyVisibleItemPosition() <= 0
                    && manager.findLastCompletelyVisibleItemPosition() + 1 >= getItemCount()) {
                setEnableLoadMore(false);
            }
        });
    }

    /** Asks for the next page when paging is on and the state is idle or the given retry state. */
    private void requestLoadMore(int retryState) {
        if (!loadMoreEnabled || loadMoreListener == null) return;
        if (loadState != LOAD_IDLE && loadState != retryState) return;
        loadState = LOAD_RUNNING;
        RequestLoadMoreListener listener = loadMoreListener;
        if (recyclerView != null) recyclerView.post(listener::onLoadMoreRequested);
        else listener.onLoadMoreRequested();
    }
}
