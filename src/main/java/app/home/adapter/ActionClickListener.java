/*
 * Sends a click to one of five handlers chosen by kind, so one listener class serves several
 * screens. The constructor stores an owner object and a payload without types. onClick casts both
 * to the types its branch expects, checks them for null, runs that branch's action and then
 * records the click with the analytics helper. Kinds 0 to 3 have their own branches, and any other
 * value falls to the default branch.
 */
package app.home.adapter;

import android.view.View;

import app.model2.BookAndExtension;
import app.store.BookCategoryViewHolder;
import app.store.StoreTitleViewHolder;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.app.library.LibraryBookInfoDialog;
import net.lorrefen.freenovel.language.LanguageSelectDialog;
import net.lorrefen.freenovel.widgets.swipedismiss.Notifier;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. It must match the real types of target and payload, or the
     * casts throw ClassCastException before anything runs.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View v) {
        Object obj = this.payload;
        switch (kind) {
            case 0:
            RecommendGridAdapter adapter = (RecommendGridAdapter) this.target;

            BookCategoryViewHolder holder = (BookCategoryViewHolder) obj;

            // Throws before any callback runs if the owner or the holder is null.
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "$holder");
            // The position is read at click time, so it reflects where the item is now; it can be
            // RecyclerView.NO_POSITION while the item is being removed.
            adapter.getListener().onItemClick(1, holder.getAdapterPosition(),
                    null); SensorsDataAutoTrackHelper.trackViewOnClick(v);  break;
            case 1:
            TypeListAdapter adapter2 = (TypeListAdapter) this.target;

            StoreTitleViewHolder holder2 = (StoreTitleViewHolder) obj;

            Intrinsics.checkNotNullParameter(adapter2, "this$0");
            Intrinsics.checkNotNullParameter(holder2, "$holder");
            adapter2.getCallback().onItemClick(0, holder2.getAdapterPosition(),
                    null); SensorsDataAutoTrackHelper.trackViewOnClick(v);  break;
            case 2:
            LibraryBookInfoDialog libraryBookInfoDialog = (LibraryBookInfoDialog) this.target;
            BookAndExtension book = (BookAndExtension) obj;
            int defaultType = LibraryBookInfoDialog.DEFAULT_TYPE;
            Intrinsics.checkNotNullParameter(libraryBookInfoDialog, "this$0");
            Intrinsics.checkNotNullParameter(book, "$book");
            libraryBookInfoDialog.getOnDelete().invoke(book);
            libraryBookInfoDialog.dismiss();  SensorsDataAutoTrackHelper.trackViewOnClick(v);  break;
            case 3:
            LanguageSelectDialog.LanguageAdapter adapter3 = (LanguageSelectDialog.LanguageAdapter) this.target;
            LanguageSelectDialog.LanguageViewHolder holder3 = (LanguageSelectDialog.LanguageViewHolder) obj;
            Intrinsics.checkNotNullParameter(adapter3, "this$0");
            Intrinsics.checkNotNullParameter(holder3, "$this_apply");
            // The binding adapter position is relative to this adapter, even when it is nested
            // inside a concatenated adapter.
            adapter3.listener.invoke(holder3.getBindingAdapterPosition());  SensorsDataAutoTrackHelper.trackViewOnClick(v);  break;
            default:
            View.OnClickListener listener = (View.OnClickListener) this.target;
            Notifier notifier = (Notifier) obj;
            Intrinsics.checkNotNullParameter(listener, "$listener");
            Intrinsics.checkNotNullParameter(notifier, "this$0");
            // The wrapped listener runs first. Then any running animation on the notifier view is
            // cancelled, and dismiss is posted so it runs after this click has been handled.
            listener.onClick(v);
            notifier.getNotifierView().animate().cancel();
            notifier.getNotifierView().post(notifier.getNotifierView()::dismiss);  SensorsDataAutoTrackHelper.trackViewOnClick(v);  break;
        }
    }

    public ActionClickListener(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.target = obj;
        this.payload = obj2;
    }
}
