/*
 * Updates the book detail screen from stream events, choosing its branch by the type fixed at
 * construction. Type 0 takes a BookExtension and sets the library button and report state from its
 * favorite flag. Any other type takes a Unit click signal and opens the catalog drawer. Both paths
 * reach views through the fragment's binding, so events must arrive while the fragment's view
 * exists, or the non-null checks throw.
 */
package net.lorrefen.freenovel.app.bookdetail;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.binding.BookDetailBinding2;
import app.model2.BookExtension;

import kotlin.jvm.internal.Intrinsics;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.richnovel.app.R;

import io.reactivex.functions.Consumer;

import group.deny.free.analytics.ThirdPartyTracker;

import java.util.Objects;

/**
 * The integer picks which branch accept runs. The value given to accept must match that branch's
 * expected type, or the cast throws ClassCastException.
 */
public final class BookDetailActionConsumer2 implements Consumer {
    public final BookDetailFragment fragment;
    public final int type;

    public BookDetailActionConsumer2(BookDetailFragment bookDetailFragment, int type) {
        this.type = type;
        this.fragment = bookDetailFragment;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        BookDetailFragment bookDetailFragment = this.fragment;
        switch (type) {
            case 0:
                BookExtension bookExtension = (BookExtension) obj;
                int defaultPosition = BookDetailFragment.defaultPosition;
                Objects.requireNonNull(bookDetailFragment);
                // A favorite book hides the library tip, shows the added icon and enables
                // reporting. Any other book shows the to-add icon and disables reporting, and the
                // tip's visibility is left as it was.
                if (bookExtension.getFavorite()) {
                    ViewBinding binding = bookDetailFragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    View view = ((BookDetailBinding2) binding).libraryTips;
                    Intrinsics.checkNotNullExpressionValue(view, "mBinding.libraryTips");
                    view.setVisibility(View.GONE);
                    ViewBinding binding2 = bookDetailFragment.getBinding();
                    Intrinsics.checkNotNull(binding2);
                    ((BookDetailBinding2) binding2).bookDetailAdd.setImageResource(R.drawable.ic_book_detail_library_added);
                    bookDetailFragment.setReportEnabled(true);
                    return;
                }
                ViewBinding binding3 = bookDetailFragment.getBinding();
                Intrinsics.checkNotNull(binding3);
                ((BookDetailBinding2) binding3).bookDetailAdd.setImageResource(R.drawable.ic_book_detail_library_to_add);
                bookDetailFragment.setReportEnabled(false);
                return;
            default:
                kotlin.Unit unit = (kotlin.Unit) obj;
                int position = BookDetailFragment.defaultPosition;
                Intrinsics.checkNotNullParameter(bookDetailFragment, "this$0");
                // If the book details are not loaded yet, the click is ignored: no drawer opens
                // and no event is logged.
                if (bookDetailFragment.getBookDetail() != null) {
                    // Chapters are requested only when the catalog adapter holds none, so opening
                    // the drawer again does not reload a filled catalog.
                    if (bookDetailFragment.get_catalogAdapter().getChapters().isEmpty()) {
                        bookDetailFragment.get_catalogViewModel().loadBook(true);
                    }
                    bookDetailFragment.getMAdapter().notifyDataSetChanged();
                    ViewBinding binding4 = bookDetailFragment.getBinding();
                    Intrinsics.checkNotNull(binding4);
                    // 8388611 is Gravity.START
                    ((BookDetailBinding2) binding4).drawerLayout.openDrawer(8388611);
                    // These checks run after the drawer is already open, so a missing tracker
                    // raises an uninitialized-property exception after the UI has changed. The
                    // Facebook event is logged before Firebase is checked, so a missing Firebase
                    // instance still leaves the first event recorded.
                    AppEventsLogger appEventsLogger = ThirdPartyTracker.mFbLogger;
                    if (appEventsLogger == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mFbLogger");
                        throw null;
                    }
                    appEventsLogger.logEvent("detail_catalog_click");
                    FirebaseAnalytics firebaseAnalytics = ThirdPartyTracker.mFirebase;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("detail_catalog_click", null);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mFirebase");
                        throw null;
                    }
                }
                return;
        }
    }
}
