/*
 * Runs as an RxJava Action that walks the captured set of book ids and removes each book's note
 * through the view model's repository. When the flag given at construction is true, it also clears
 * that book's cached data, one book at a time.
 */
package net.lorrefen.freenovel.app.library;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

import java.util.Iterator;
import java.util.Set;

public final class BookIdsRunnable implements Action {

    public final Set bookIds;
    public final LibraryRecommendViewModel library;
    public final boolean removeFromCache;

    @Override
    public final void run() {
        Set bookIds = this.bookIds;
        LibraryRecommendViewModel library = this.library;
        boolean removeFromCache = this.removeFromCache;
        Intrinsics.checkNotNullParameter(bookIds, "$bookIds");
        Intrinsics.checkNotNullParameter(library, "this$0");
        Iterator iterator = bookIds.iterator();

        while(iterator.hasNext()) {
            // Each element is cast to Number and narrowed to int, so the set must hold numeric
            // ids. An empty set makes the action do nothing.
            int book = ((Number)iterator.next()).intValue();
            library.getRepository().removeNote(book);
            if (removeFromCache) {
                library.getRepository().clearCache(book);
            }
        }
    }

    public BookIdsRunnable(Set bookIds, LibraryRecommendViewModel library, boolean removeFromCache) {
        this.bookIds = bookIds;
        this.library = library;
        this.removeFromCache = removeFromCache;
    }
}
