/*
 * Epoxy model that inflates the empty_ranking layout and holds no data of its own, so binding adds
 * nothing beyond the superclass and Epoxy's debug checks. It extends RankingItemModel and
 * implements RankingEmptyItemModelBuilder; its id, show, hide, layout and span overrides call the
 * superclass and return this so calls can chain. equals and hashCode reduce to the superclass's,
 * so two instances of this type differ only in what RankingItemModel compares.
 */
package net.lorrefen.freenovel.app.ranking.epoxy_models;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.richnovel.app.R;

import java.util.Objects;

public class RankingEmptyItemModel extends RankingItemModel implements GeneratedModel<View>, RankingEmptyItemModelBuilder {
    @Override
    public RankingEmptyItemModelBuilder setId(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // There are no required properties, so no check follows the debug validation as it does
        // for the book row.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is the superclass check plus being this exact type, with no fields of its own
        // to compare.
        if (!(obj instanceof RankingEmptyItemModel) || !super.equals(obj)) {
            return false;
        }
        Objects.requireNonNull((RankingEmptyItemModel) obj);
        return true;
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // The default resource; layout(int) below still lets a caller set another one.
        return R.layout.empty_ranking;
    }

    @Override
    public int hashCode() {
        // The four zero terms only multiply the superclass hash by 31^4, so a superclass hash of 1
        // becomes 923521, and int overflow wraps.
        return (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
    }

    @Override
    public EpoxyModel<View> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<View> id(long j2) {
        super.id(j2);
        return this;
    }

    @Override
    public EpoxyModel<View> layout(@LayoutRes int i2) {
        super.layout(i2);
        return this;
    }

    @Override
    public void handlePostBind(View view, int position) {
        // Only validation runs after binding, because the inflated view needs no setup step of its
        // own.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public EpoxyModel<View> reset() {
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel<View> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<View> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        return new StringBuilder("RankingEmptyItem_{}").append(super.toString()).toString();
    }

    @Override
    public void unbind(View view) {
        // Nothing is released, because this model attaches no listeners to the view.
        super.unbind(view);
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i2, int i3, View view) {
        super.onVisibilityChanged(f, f2, i2, i3, view);
    }

    @Override
    public void onVisibilityStateChanged(int i2, View view) {
        super.onVisibilityStateChanged(i2, view);
    }

    @Override
    public EpoxyModel<View> id(@Nullable Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public EpoxyModel<View> show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public EpoxyModel<View> id(long j2, long j22) {
        super.id(j2, j22);
        return this;
    }

    @Override
    public EpoxyModel<View> id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public EpoxyModel<View> id(@Nullable CharSequence charSequence, @Nullable CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public EpoxyModel<View> id(@Nullable CharSequence charSequence, long j2) {
        super.id(charSequence, j2);
        return this;
    }
}
