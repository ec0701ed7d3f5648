/*
 * Sends clicks from several screens by kind. Two row kinds pass an item position to their adapter.
 * The library dialog hands the book to its getOnOpenCatelog callback and closes. The reader
 * settings guide switches to the display panel and hides itself. A notifier runs a wrapped
 * listener and dismisses itself. Target and payload are cast to each branch's types and
 * null-checked, so kind must match what the creator passed. Every branch ends by recording the
 * click for analytics, and any kind above 3 takes the notifier branch.
 */
package app.home.adapter;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.binding.ReaderActivityBinding;
import app.binding.ReaderSettingBinding;
import app.model2.BookAndExtension;
import app.store.BookCoverViewHolder;
import app.store.StoreTitleViewHolder;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.app.library.LibraryBookInfoDialog;
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew;
import net.lorrefen.freenovel.widgets.swipedismiss.Notifier;

public final class ReaderGuideClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View v) {
        Object obj = this.payload;
        switch (kind) {
        case 0:
            RecommendGridAdapter adapter = (RecommendGridAdapter) this.target;
            StoreTitleViewHolder holder = (StoreTitleViewHolder) obj;
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "$holder");
            // Reports code 0 here, whereas ActionClickListener's branch for the same adapter
            // reports code 1 from a BookCategoryViewHolder.
            adapter.getListener().onItemClick(0, holder.getAdapterPosition(), null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            break;
        case 1:
            StoreTitleAdapter adapter2 = (StoreTitleAdapter) this.target;
            BookCoverViewHolder holder2 = (BookCoverViewHolder) obj;
            Intrinsics.checkNotNullParameter(adapter2, "this$0");
            Intrinsics.checkNotNullParameter(holder2, "$holder");
            adapter2.callback.onItemClick(1, holder2.getAdapterPosition(), null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            break;
        case 2:
            LibraryBookInfoDialog libraryBookInfoDialog = (LibraryBookInfoDialog) this.target;
            BookAndExtension bookAndExtension = (BookAndExtension) obj;
            int defaultType = LibraryBookInfoDialog.DEFAULT_TYPE;
            Intrinsics.checkNotNullParameter(libraryBookInfoDialog, "this$0");
            Intrinsics.checkNotNullParameter(bookAndExtension, "$book");
            libraryBookInfoDialog.getOnOpenCatelog().invoke(bookAndExtension);
            libraryBookInfoDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            break;
        case 3:
            ReaderFragmentNew readerFragmentNew = (ReaderFragmentNew) this.target;
            ReaderSettingBinding readerSettingBinding = (ReaderSettingBinding) obj;
            int defaultState = ReaderFragmentNew.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(readerFragmentNew, "this$0");
            Intrinsics.checkNotNullParameter(readerSettingBinding, "$binding");
            // Hides whichever settings panel is open, then shows the display panel; each
            // getBinding result is checked with checkNotNull, which throws if the fragment has no
            // binding.
            ViewBinding viewBinding = readerFragmentNew.getBinding();
            Intrinsics.checkNotNull(viewBinding);
            ((ReaderActivityBinding) viewBinding).readerSettingView.hideCurrentPanel();
            ViewBinding viewBinding2 = readerFragmentNew.getBinding();
            Intrinsics.checkNotNull(viewBinding2);
            ((ReaderActivityBinding) viewBinding2).readerSettingView.showDisplayPanel();
            // The guide is the root of its own binding, so hiding the root removes the whole
            // overlay, and GONE also gives back its layout space.
            View guideLayout = readerSettingBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(guideLayout, "binding.readerSettingGuideLayout");
            guideLayout.setVisibility(View.GONE);
            // Runs only after the panels have changed and the guide is hidden, flushing pending
            // events in the reader's config repository.
            readerFragmentNew.getReaderConfigViewModel().getConfigRepository().flushEvents();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            break;
        default:
            View.OnClickListener onClickListener = (View.OnClickListener) this.target;
            Notifier notifier = (Notifier) obj;
            Intrinsics.checkNotNullParameter(onClickListener, "$listener");
            Intrinsics.checkNotNullParameter(notifier, "this$0");
            // The wrapped listener runs before the notifier view's animation is cancelled and its
            // dismiss is posted, so the dismissal happens after this click returns.
            onClickListener.onClick(v);
            notifier.getNotifierView().animate().cancel();
            notifier.getNotifierView().post(notifier.getNotifierView()::dismiss);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            break;
        }
    }

    public ReaderGuideClickListener(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.target = obj;
        this.payload = obj2;
    }
}
