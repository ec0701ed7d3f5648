/*
 * One click listener class serves two kinds of view, with caseId choosing the action. Case 0 hands
 * the tapped item's type to the owning view's onTortClick callback, and every other id reports a
 * book cover click to the adapter's callback. Both paths then log the click with the analytics
 * auto-track helper.
 */
package net.lorrefen.freenovel.app.bookdetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.home.adapter.TypeOneNAdapter;

import app.store.BookCoverViewHolder;

import kotlin.jvm.functions.Function1;

import app.model2.TortBookInfo;

/**
 * The types of target and payload depend on caseId. Case 0 expects a TortItemView and a Tort, and
 * any other id expects a TypeOneNAdapter and a BookCoverViewHolder.
 */
public final class BookDetailClickListener2 implements View.OnClickListener {
    public final int caseId;
    public final Object target;
    public final Object payload;

    public BookDetailClickListener2(Object target, Object payload, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                TortItemView owner = (TortItemView) this.target;
                TortBookInfo tort = (TortBookInfo) this.payload;
                Function1 listener = owner.onTortClick;
                // onTortClick may be unset, and then the click is only tracked.
                if (listener != null) {
                    listener.invoke(tort.getType());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                TypeOneNAdapter itemAdapter = (TypeOneNAdapter) this.target;
                // The position is read when the click happens rather than when the holder is
                // bound, so a recycled holder reports where it sits now; while a layout is pending
                // it can be RecyclerView.NO_POSITION, which is -1.
                RecyclerView.ViewHolder holder = (BookCoverViewHolder) this.payload;
                itemAdapter.getCallback().onItemClick(1, holder.getAdapterPosition(), null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
