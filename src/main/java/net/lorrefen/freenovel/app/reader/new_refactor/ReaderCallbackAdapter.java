/*
 * Plays two roles, depending on the object it wraps. As a load-more listener it asks the
 * fragment's paging controller for the next page. As an Rx Function it saves a Boolean book
 * setting, then reloads the book's progress and wraps the result in a ComponentResource.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import kotlin.jvm.internal.Intrinsics;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import io.reactivex.functions.Function;

public final class ReaderCallbackAdapter implements OnLoadMoreListener, Function {
    /**
     * Must be a ReaderFragmentNew when used through onLoadMore and a ReaderViewModel when used
     * through apply; the other cast throws ClassCastException.
     */
    public final Object target;

    public ReaderCallbackAdapter(Object target) {
        this.target = target;
    }

    public final void onLoadMore(RefreshLayout state) {
        ReaderFragmentNew this$0 = (ReaderFragmentNew) this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(state, "it");
        // Skips the request while a next-page load is running, so repeated load-more events don't
        // start duplicate loads.
        if (this$0.getPagingController().isLoadingNext()) {
            return;
        }
        this$0.getPagingController().loadNext();
    }

    @Override
    public final Object apply(Object value) {
        ReaderViewModel this$0 = (ReaderViewModel) this.target;
        Boolean it = (Boolean) value;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // onErrorReturn turns a failed update into a value, not an error: the catalog, reloaded under the new setting.
        return this$0.getRepository().updateBookSetting(this$0.bookId, it).andThen(this$0.bookRepository.fetchProgress(this$0.bookId, false)).map(app.common.data.ComponentResource::success).onErrorReturn(app.common.data.ComponentResource::error);
    }
}
