// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a DiffUtil callback between the adapter's
// current list and a new one, comparing items through the two abstract checks.
package com.chad.library.adapter.base.diff;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A null list given to the constructor or setOldList becomes an empty list; each final position
 * check fetches both items by index for the abstract checks.
 */
public abstract class BaseQuickDiffCallback<T> extends DiffUtil.Callback {

    private final List<T> newList;
    private List<T> oldList = new ArrayList<>();

    public BaseQuickDiffCallback(@Nullable List<T> newList) {
        this.newList = newList == null ? new ArrayList<>() : newList;
    }

    public List<T> getNewList() {
        return newList;
    }

    public void setOldList(@Nullable List<T> oldList) {
        this.oldList = oldList == null ? new ArrayList<>() : oldList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    protected abstract boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem);

    protected abstract boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem);
}
