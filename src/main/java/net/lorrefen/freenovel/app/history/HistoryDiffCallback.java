package net.lorrefen.freenovel.app.history;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.model2.ReadLogItem;

import util.ListUtils;

/**
 * Drives list updates for reading history. Rows are matched by bookId, and a row redraws when any
 * displayed field differs.
 */
public class HistoryDiffCallback extends DiffUtil.Callback {

    public List<ReadLogItem> oldItems;
    public List<ReadLogItem> newItems;

    public HistoryDiffCallback(List<ReadLogItem> oldItems, List<ReadLogItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is bookId alone, so two entries with the same book count as one row moved or
        // changed.
        return oldItems.get(oldItemPosition).bookId == newItems.get(newItemPosition).bookId;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ReadLogItem oldItem = oldItems.get(oldItemPosition);
        ReadLogItem newItem = newItems.get(newItemPosition);
        // Every field compared here must be shown by the row, or a stale row can stay on screen.
        boolean result = true;
        result &= (oldItem.bookId == newItem.bookId);
        result &= ListUtils.areEqual(oldItem.bookName, newItem.bookName);
        result &= ListUtils.areEqual(oldItem.chapterTitle, newItem.chapterTitle);
        result &= ListUtils.areEqual(oldItem.chapterId, newItem.chapterId);
        result &= ListUtils.areEqual(oldItem.position, newItem.position);
        result &= ListUtils.areEqual(oldItem.readTime, newItem.readTime);
        result &= ListUtils.areEqual(oldItem.bookCover, newItem.bookCover);
        return result;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // A null payload makes the adapter rebind the whole row instead of applying a partial
        // change.
        return null;
    }
}
