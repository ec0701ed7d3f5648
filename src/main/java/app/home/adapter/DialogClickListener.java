/*
 * Sends a click to one of three handlers picked by kind. Two of them pass the holder's current
 * adapter position to an adapter's listener or callback. The default one hands the book to the
 * library dialog's read-now callback and then closes the dialog. Target and payload are cast per
 * branch and null-checked, and every branch ends by recording the click for analytics.
 */
package app.home.adapter;

import android.view.View;

import app.model2.BookAndExtension;
import app.store.BookBindingHolder;
import app.store.BookDetailViewHolder;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.app.library.LibraryBookInfoDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View v) {
        Object obj = this.payload;
        // Only 0 and 1 are matched, so any other kind, not just 2, takes the dialog branch.
        switch (kind) {
            case 0:
            StreamerBannerAdapter adapter = (StreamerBannerAdapter) this.target;
            BookBindingHolder holder = (BookBindingHolder) obj;
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "$holder");
            // Reports code 6 with the holder's position and no extra data.
            adapter.getListener().onItemClick(6, holder.getAdapterPosition(), null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);  break;
            case 1:
            TypeListAdapter adapter2 = (TypeListAdapter) this.target;

            BookDetailViewHolder holder2 = (BookDetailViewHolder) obj;

            Intrinsics.checkNotNullParameter(adapter2, "this$0");
            Intrinsics.checkNotNullParameter(holder2, "$holder");
            adapter2.getCallback().onItemClick(1, holder2.getAdapterPosition(),
                    null); SensorsDataAutoTrackHelper.trackViewOnClick(v);  break;
            default:
            LibraryBookInfoDialog libraryBookInfoDialog = (LibraryBookInfoDialog) this.target;
            BookAndExtension bookAndExtension = (BookAndExtension) obj;
            int defaultType = LibraryBookInfoDialog.DEFAULT_TYPE;
            Intrinsics.checkNotNullParameter(libraryBookInfoDialog, "this$0");
            Intrinsics.checkNotNullParameter(bookAndExtension, "$book");
            // The callback runs before dismiss, so if it throws, the dialog stays open and the
            // click is not tracked.
            libraryBookInfoDialog.getOnReadNow().invoke(bookAndExtension);
            libraryBookInfoDialog.dismiss();  SensorsDataAutoTrackHelper.trackViewOnClick(v);  break;
        }
    }

    public DialogClickListener(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.target = obj;
        this.payload = obj2;
    }
}
