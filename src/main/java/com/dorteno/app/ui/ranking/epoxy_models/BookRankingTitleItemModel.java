/*
 * Epoxy model that drives a BookRankingTitleItem view built in code, carrying a required
 * RankingTitle and an optional click callback. Builder setters record each change through
 * onMutation. setRankingTitle also sets bit 0 of assignedFlags, which addTo checks, so a model
 * added without a title fails at once. bind copies both values to the view, the two-argument bind
 * copies only what differs from the previous model, and unbind drops the callback. equals and
 * hashCode compare the title by value but the callback only by whether one is set.
 */
package com.dorteno.app.ui.ranking.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.Objects;

import kotlin.Unit;

import app.model2.RankingTitle;

import kotlin.jvm.functions.Function1;

public class BookRankingTitleItemModel extends EpoxyModel<BookRankingTitleItem> implements GeneratedModel<BookRankingTitleItem>, BookRankingTitleItemModelBuilder {
    /**
     * Bit 0 records that setRankingTitle ran; reset clears it, and addTo throws while it is unset.
     * Only bit 0 is read or written in this class.
     */
    public final BitSet assignedFlags = new BitSet(2);
    @NonNull
    public RankingTitle rankingTitle;
    /**
     * Null means no callback; whatever is here is pushed to the view on every full bind.
     */
    public Function1<? super View, Unit> listener = null;

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // The title check runs after registration, so a model given only an id and a click
        // listener throws here.
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for rankingTitle");
        }
    }

    @Override
    public void bind(BookRankingTitleItem view) {
        super.bind(view);
        // Used when there is no previous model to diff against, so both fields are applied
        // unconditionally.
        view.setListener(this.listener);
        view.rankingTitle = this.rankingTitle;
    }

    @Override
    public View buildView(ViewGroup parent) {
        BookRankingTitleItem bookRankingTitleItem = new BookRankingTitleItem(parent.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the title spans the row and
        // sizes its height to its content.
        bookRankingTitleItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return bookRankingTitleItem;
    }

    @Override // com.dorteno.app.ui.ranking.epoxy_models.BookRankingTitleItemModelBuilder
    public BookRankingTitleItemModelBuilder clickListener(Function1<? super View, Unit> function1) {
        // onMutation runs before the field changes so that Epoxy's validation can flag edits made
        // after the model was added to a controller.
        onMutation();
        this.listener = function1;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BookRankingTitleItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BookRankingTitleItemModel bookRankingTitleItemModel = (BookRankingTitleItemModel) obj;
        Objects.requireNonNull(bookRankingTitleItemModel);
        RankingTitle rankingTitle = this.rankingTitle;
        // Null-safe value comparison: two null titles match, while a null title and a set one do
        // not.
        if (rankingTitle == null ? bookRankingTitleItemModel.rankingTitle != null : !rankingTitle.equals(bookRankingTitleItemModel.rankingTitle)) {
            return false;
        }
        // Callbacks count as equal whenever both are set or both are null.
        return (this.listener == null) == (bookRankingTitleItemModel.listener == null);
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the item fill a whole row; in a 3-span grid it takes
        // all 3 spans.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode();
        int hashCode2 = hashCode * 31 * 31 * 31 * 31 * 31;
        RankingTitle rankingTitle = this.rankingTitle;
        // The callback contributes only 1 or 0, which keeps hashCode consistent with equals; with
        // a null title and a set listener the result is h·31^6 + 1, where h is the base hash.
        return ((hashCode2 + (rankingTitle != null ? rankingTitle.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public EpoxyModel<BookRankingTitleItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<BookRankingTitleItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<BookRankingTitleItem> layout(@LayoutRes int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, BookRankingTitleItem bookRankingTitleItem) {
        super.onVisibilityChanged(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, bookRankingTitleItem);
    }

    @Override
    public void onVisibilityStateChanged(int i, BookRankingTitleItem bookRankingTitleItem) {
        super.onVisibilityStateChanged(i, bookRankingTitleItem);
    }

    @Override
    public void handlePostBind(BookRankingTitleItem bookRankingTitleItem, int i) {
        // Throws if the model changed during bind; the view's own bind() is reached only after
        // that check passes.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        bookRankingTitleItem.bind();
    }

    @Override // com.dorteno.app.ui.ranking.epoxy_models.BookRankingTitleItemModelBuilder
    public BookRankingTitleItemModelBuilder rankingTitleId(@Nullable CharSequence charSequence) {
        // Sets only the Epoxy id from the text; it neither assigns the title nor marks
        // assignedFlags.
        super.id(charSequence);
        return this;
    }

    @Override // com.dorteno.app.ui.ranking.epoxy_models.BookRankingTitleItemModelBuilder
    public BookRankingTitleItemModelBuilder setRankingTitle(@NonNull RankingTitle rankingTitle) {
        // The flag is set before onMutation, so addTo's check treats the title as supplied once
        // this returns.
        this.assignedFlags.set(0);
        onMutation();
        this.rankingTitle = rankingTitle;
        return this;
    }

    @Override
    public EpoxyModel<BookRankingTitleItem> reset() {
        // With the flags cleared, a reused model must get setRankingTitle again before addTo
        // accepts it.
        this.assignedFlags.clear();
        this.rankingTitle = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel<BookRankingTitleItem> show() {
        super.show();
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, BookRankingTitleItem bookRankingTitleItem, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BookRankingTitleItemModel_{rankingTitle_RankingTitle=");
        builder.append(this.rankingTitle);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public void unbind(BookRankingTitleItem bookRankingTitleItem) {
        super.unbind(bookRankingTitleItem);
        // Clears the callback on the view so that a recycled view stops invoking this model's
        // listener.
        bookRankingTitleItem.setListener(null);
    }

    @Override
    public EpoxyModel<BookRankingTitleItem> id(@Nullable Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public EpoxyModel<BookRankingTitleItem> show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public EpoxyModel<BookRankingTitleItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<BookRankingTitleItem> id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public void bind(BookRankingTitleItem bookRankingTitleItem, EpoxyModel<?> epoxyModel) {
        // A previous model of another type gives nothing to diff against, so both values are
        // applied as in the one-argument bind.
        if (!(epoxyModel instanceof BookRankingTitleItemModel)) {
            super.bind(bookRankingTitleItem);
            bookRankingTitleItem.setListener(this.listener);
            bookRankingTitleItem.rankingTitle = this.rankingTitle;
            return;
        }
        BookRankingTitleItemModel bookRankingTitleItemModel = (BookRankingTitleItemModel) epoxyModel;
        super.bind(bookRankingTitleItem);
        Function1<? super View, Unit> function1 = this.listener;
        // The callback is pushed only when one model has a callback and the other does not, the
        // same rule equals uses.
        if ((function1 == null) != (bookRankingTitleItemModel.listener == null)) {
            bookRankingTitleItem.setListener(function1);
        }
        RankingTitle rankingTitle = this.rankingTitle;
        RankingTitle rankingTitle2 = bookRankingTitleItemModel.rankingTitle;
        // The title is reassigned only when it differs by equals, with two nulls counting as the
        // same.
        if (rankingTitle == null ? rankingTitle2 != null : !rankingTitle.equals(rankingTitle2)) {
            bookRankingTitleItem.rankingTitle = this.rankingTitle;
        }
    }

    @Override
    public EpoxyModel<BookRankingTitleItem> id(@Nullable CharSequence charSequence, @Nullable CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public EpoxyModel<BookRankingTitleItem> id(@Nullable CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override
    public EpoxyModel<BookRankingTitleItem> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }
}
