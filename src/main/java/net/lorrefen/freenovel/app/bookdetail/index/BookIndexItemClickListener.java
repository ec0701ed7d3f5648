/*
 * Handles a tap on a chapter row in a book's catalog list. It takes the chapter at the tapped
 * position from the fragment's CatalogAdapter and stops on locked VIP chapters when the user lacks
 * VIP state; otherwise it opens ReaderActivityNew at that chapter. The listener holds only the
 * BookIndexFragment and reads the adapter, the index view model's user subject and the book id
 * from it on every click, so all of these must be ready before the list accepts taps.
 */
package net.lorrefen.freenovel.app.bookdetail.index;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew;

import app.model2.Chapter;
import app.model2.User;

import session.UserSession;

public final class BookIndexItemClickListener implements AdapterView.OnItemClickListener {
    public final BookIndexFragment fragment;

    public BookIndexItemClickListener(BookIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        BookIndexFragment localBookIndexFragment = this.fragment;
        int state = BookIndexFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(localBookIndexFragment, "this$0");
        // The position indexes straight into the adapter's item list, so the list must still match
        // what the ListView shows.
        Chapter chapter = localBookIndexFragment.getAdapter().getItemList().get(position);
        CatalogAdapter localAdapter = localBookIndexFragment.getAdapter();
        Chapter clickedChapter = localAdapter.getItemList().get(position);
        // Unpurchased VIP chapters can only be opened by VIP users
        if (localAdapter.getDisplayType() == 1 && clickedChapter.getVip() == 1 && !localAdapter.getPurchasedChapters().contains(Integer.valueOf(clickedChapter.getId()))) {
            BookIndexViewModel viewModel = (BookIndexViewModel) localBookIndexFragment.getIndexViewModelLazy().getValue();
            boolean isVip;
            // An empty user subject counts as non-VIP, so the locked chapter stays closed.
            if (viewModel.getSubject().getValue() == null) {
                isVip = false;
            } else {
                Object user = viewModel.getSubject().getValue();
                Intrinsics.checkNotNull(user);
                isVip = ((User) user).getVipState();
            }
            if (!isVip) {
                // The blocked click is still reported to the auto-track helper before returning.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
        }
        ReaderActivityNew.Companion companion = ReaderActivityNew.Companion;
        Context context = localBookIndexFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The book id is kept as a string: "123" parses to 123, while a non-numeric value such as
        // "abc" gives null, and the reader is then started with book id 0.
        Integer bookId = StringsKt.toIntOrNull(localBookIndexFragment.getBookId());
        // The reader receives the tapped chapter's id and the fixed string "details".
        companion.startReader(context, bookId == null ? 0 : bookId.intValue(), chapter.getId(), "details", null);
        UserSession.getInstance();
        Pair[] pairs = new Pair[1];
        String bookIdValue = localBookIndexFragment.getBookId();
        pairs[0] = new Pair<>("book_id", bookIdValue);
        MapsKt.mapOf(pairs);
        // Both the blocked path and the opening path end with this same tracking call.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
