/*
 * Tells DiffUtil how two bookshelf lists differ. Items match by book id, and a matched item counts
 * as unchanged only when every compared book and extension field is equal. No payload is produced,
 * so changed items are rebound in full.
 */
package group.deny.free.util;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.model2.BookAndExtension;
import util.ListUtils;

public class ItemDiffCallback extends DiffUtil.Callback {
    /**
     * Both lists are read by position and must not change while a diff runs.
     */
    public List<BookAndExtension> newList;
    public List<BookAndExtension> oldList;

    public ItemDiffCallback(List<BookAndExtension> oldList, List<BookAndExtension> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        BookAndExtension oldBookAndExtension = this.oldList.get(oldItemPosition);
        BookAndExtension newBookAndExtension = this.newList.get(newItemPosition);
        // Uses non-short-circuit &, so all thirteen comparisons and their getters run even after
        // one fails. For example, a changed read time alone marks the item as changed, even though
        // the id is the same.
        return (oldBookAndExtension.getBook().getId() == newBookAndExtension.getBook().getId()) & ListUtils.areEqual(oldBookAndExtension.getBook().getName(), newBookAndExtension.getBook().getName()) & ListUtils.areEqual(oldBookAndExtension.getExtension().getChapterTitle(), newBookAndExtension.getExtension().getChapterTitle()) & ListUtils.areEqual(oldBookAndExtension.getBook().getAuthorName(), newBookAndExtension.getBook().getAuthorName()) & ListUtils.areEqual(oldBookAndExtension.getBook().getClassName(), newBookAndExtension.getBook().getClassName()) & ListUtils.areEqual(oldBookAndExtension.getBook().getSubclassName(), newBookAndExtension.getBook().getSubclassName()) & (oldBookAndExtension.getBook().getLatestChapterUpdate() == newBookAndExtension.getBook().getLatestChapterUpdate()) & (oldBookAndExtension.getBook().getBookUpdateState() == newBookAndExtension.getBook().getBookUpdateState()) & (oldBookAndExtension.getExtension().getReadTime() == newBookAndExtension.getExtension().getReadTime()) & ListUtils.areEqual(oldBookAndExtension.getBook().getCover(), newBookAndExtension.getBook().getCover()) & (oldBookAndExtension.getExtension().getIndexPosition() == newBookAndExtension.getExtension().getIndexPosition()) & ListUtils.areEqual(oldBookAndExtension.getExtension().getBadgeColor(), newBookAndExtension.getExtension().getBadgeColor()) & ListUtils.areEqual(oldBookAndExtension.getExtension().getBadgeText(), newBookAndExtension.getExtension().getBadgeText());
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the book id alone, so a book that moves in the list is reported as a move,
        // not as a removal and an insertion.
        return this.oldList.get(oldItemPosition).getBook().getId() == this.newList.get(newItemPosition).getBook().getId();
    }

    @Override
    @Nullable
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Null means there is no partial-update payload.
        return null;
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}
