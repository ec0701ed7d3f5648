/*
 * Opens the reader at the tapped catalog chapter unless that chapter is locked and the user is not
 * a VIP. The chapter comes from the catalog adapter at the clicked position, and VIP state comes
 * from the last value of the view model's tag subject, read as a User. On success it closes the
 * drawer, starts the reader with the parsed book id, refreshes the user session and tracks the
 * tap.
 */
package net.lorrefen.freenovel.app.bookdetail;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.viewbinding.ViewBinding;

import app.binding.BookDetailBinding2;
import app.model2.Chapter;
import app.model2.User;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import kotlin.Pair;

import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew;

import session.UserSession;

public final class BookDetailItemClickListener implements AdapterView.OnItemClickListener {
    public final BookDetailFragment fragment;

    public BookDetailItemClickListener(BookDetailFragment bookDetailFragment) {
        this.fragment = bookDetailFragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        BookDetailFragment bookDetailFragment = this.fragment;
        int defaultPosition = BookDetailFragment.defaultPosition;
        Intrinsics.checkNotNullParameter(bookDetailFragment, "this$0");
        // The chapter is fetched before the lock check, so a position outside the chapter list
        // throws even for a locked row.
        Chapter chapter = (Chapter) bookDetailFragment.get_catalogAdapter().getChapters().get(position);
        if (bookDetailFragment.get_catalogAdapter().isLockedAt(position)) {
            BookDetailViewModel bookDetailViewModel = bookDetailFragment.getMViewModel();
            boolean premium;
            // With no user emitted yet the reader counts as non-premium, so locked chapters stay
            // closed until a user arrives.
            if (bookDetailViewModel.getTagSubject().getValue() == null) {
                premium = false;
            } else {
                Object user = bookDetailViewModel.getTagSubject().getValue();
                Intrinsics.checkNotNull(user);
                premium = ((User) user).getVipState();
            }
            // A blocked tap is still tracked but does nothing else: the drawer stays open and no
            // reader starts.
            if (!premium) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
        }
        ViewBinding binding = bookDetailFragment.getBinding();
        Intrinsics.checkNotNull(binding);
        // 8388611 is Gravity.START
        ((BookDetailBinding2) binding).drawerLayout.closeDrawer(8388611);
        ReaderActivityNew.Companion companion = ReaderActivityNew.Companion;
        Context requireContext = bookDetailFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // A non-numeric book id falls back to 0; for example, "123" gives 123 while "abc" gives 0.
        Integer bookIdNumber = kotlin.text.StringsKt.toIntOrNull(bookDetailFragment.getMBookId());
        companion.start(requireContext, bookIdNumber == null ? 0 : bookIdNumber.intValue(), chapter.getId(), "details", null);
        UserSession.refresh();
        Pair[] pairArr = {new Pair("book_id", bookDetailFragment.getMBookId())};
        kotlin.collections.MapsKt.mapOf(pairArr);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
