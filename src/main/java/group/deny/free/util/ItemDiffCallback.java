package group.deny.free.util;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.model2.BookAndExtension;
import util.ListUtils;

/**
 * The lists are held by reference, so changing either one during a diff changes the result. A null
 * book or extension throws.
 */
public class ItemDiffCallback extends DiffUtil.Callback {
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
        // Uses non-short-circuit & so every field is compared even after a mismatch; the result is
        // the same as &&. Any difference here triggers a rebind.
        return (oldBookAndExtension.book.id == newBookAndExtension.book.id) & ListUtils.areEqual(oldBookAndExtension.book.name, newBookAndExtension.book.name) & ListUtils.areEqual(oldBookAndExtension.extension.chapterTitle, newBookAndExtension.extension.chapterTitle) & ListUtils.areEqual(oldBookAndExtension.book.authorName, newBookAndExtension.book.authorName) & ListUtils.areEqual(oldBookAndExtension.book.className, newBookAndExtension.book.className) & ListUtils.areEqual(oldBookAndExtension.book.subclassName, newBookAndExtension.book.subclassName) & (oldBookAndExtension.book.latestChapterUpdate == newBookAndExtension.book.latestChapterUpdate) & (oldBookAndExtension.book.bookUpdateState == newBookAndExtension.book.bookUpdateState) & (oldBookAndExtension.extension.readTime == newBookAndExtension.extension.readTime) & ListUtils.areEqual(oldBookAndExtension.book.cover, newBookAndExtension.book.cover) & (oldBookAndExtension.extension.indexPosition == newBookAndExtension.extension.indexPosition) & ListUtils.areEqual(oldBookAndExtension.extension.badgeColor, newBookAndExtension.extension.badgeColor) & ListUtils.areEqual(oldBookAndExtension.extension.badgeText, newBookAndExtension.extension.badgeText);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the book id alone, so a renamed book counts as the same item with changed
        // contents.
        return this.oldList.get(oldItemPosition).book.id == this.newList.get(newItemPosition).book.id;
    }

    @Override
    @Nullable
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // No payload is given, so a changed item is rebound in full.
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
