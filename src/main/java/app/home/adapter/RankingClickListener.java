/*
 * Handles clicks for three kinds of view. A streamer row reports a code that depends on which
 * section list has content. A detail row reports code 1 to its adapter's callback. A ranking
 * item's tab hands its name to an optional click function. Target and payload are cast per kind
 * and null-checked before use, and each branch ends by recording the click for analytics.
 */
package app.home.adapter;

import android.view.View;

import app.store.BookBindingHolderAlt;
import app.store.BookDetailViewHolder;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.app.ranking.epoxy_models.BookRankingNewItem;

public final class RankingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View v) {
        Object obj = this.payload;
        switch (kind) {
            case 0:
            StreamerAdapter adapter = (StreamerAdapter) this.target;
            BookBindingHolderAlt holder = (BookBindingHolderAlt) obj;
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "$holder");
            // Books take priority over banners, then topics. A section with no books but two
            // banners reports code 6. One with all three lists empty reports nothing, though the
            // click is still tracked.
            if (!adapter.getSection().getBooks().isEmpty()) {
                adapter.getListener().onItemClick(1, holder.getAdapterPosition(), null);
            } else if (!adapter.getSection().getBanners().isEmpty()) {
                adapter.getListener().onItemClick(6, holder.getAdapterPosition(), null);
            } else if (!adapter.getSection().getTopics().isEmpty()) {
                adapter.getListener().onItemClick(7, holder.getAdapterPosition(), null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            break;
        case 1:
            TypeOneNAdapter adapter2 = (TypeOneNAdapter) this.target;
            BookDetailViewHolder holder2 = (BookDetailViewHolder) obj;
            Intrinsics.checkNotNullParameter(adapter2, "this$0");
            Intrinsics.checkNotNullParameter(holder2, "$holder");
            adapter2.getCallback().onItemClick(1, holder2.getAdapterPosition(), null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            break;
        default:
            BookRankingNewItem bookRankingNewItem = (BookRankingNewItem) this.target;
            // In this branch the payload is the tab name string, not a view holder.
            String name = (String) obj;
            int defaultIndex = BookRankingNewItem.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(bookRankingNewItem, "this$0");
            Intrinsics.checkNotNullParameter(name, "$name");
            kotlin.jvm.functions.Function1 tabClickListener = bookRankingNewItem.getMFlItemClick();
            // The click function is optional; when it is unset, the tap is only tracked.
            if (tabClickListener != null) {
                tabClickListener.invoke(name);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            break;
        }
    }

    public RankingClickListener(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.target = obj;
        this.payload = obj2;
    }
}
