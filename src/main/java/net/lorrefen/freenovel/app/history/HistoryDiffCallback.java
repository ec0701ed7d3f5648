/*
 * Tells DiffUtil how two snapshots of read-log entries differ. Rows are matched by book id, and a
 * matched row counts as unchanged only when its name, chapter, position, read time and cover also
 * compare equal. This lets DiffUtil emit moves and targeted changes instead of rebinding the whole
 * list.
 */
package net.lorrefen.freenovel.app.history;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.model2.ReadLogItem;

import util.ListUtils;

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
        // Identity rests on the book id alone, so a book whose chapter or read time changed is
        // still the same row and is then checked by areContentsTheSame.
        return oldItems.get(oldItemPosition).getBookId() == newItems.get(newItemPosition).getBookId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ReadLogItem oldItem = oldItems.get(oldItemPosition);
        ReadLogItem newItem = newItems.get(newItemPosition);
        // Each &= folds in one field comparison; all checks run even after a mismatch, and a
        // single false anywhere makes the row rebind.
        boolean result = true;
        result &= (oldItem.getBookId() == newItem.getBookId());
        result &= ListUtils.areEqual(oldItem.getBookName(), newItem.getBookName());
        result &= ListUtils.areEqual(oldItem.getChapterTitle(), newItem.getChapterTitle());
        result &= ListUtils.areEqual(oldItem.getChapterId(), newItem.getChapterId());
        result &= ListUtils.areEqual(oldItem.getPosition(), newItem.getPosition());
        result &= ListUtils.areEqual(oldItem.getReadTime(), newItem.getReadTime());
        result &= ListUtils.areEqual(oldItem.getBookCover(), newItem.getBookCover());
        return result;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // A null payload means a changed row is rebound in full rather than partially updated.
        return null;
    }
}
