/*
 * Epoxy model for the row shown when loading more home content fails, inflating base_load_failed.
 * It holds no fields of its own, so equality and hashing defer to the superclass. Every id,
 * layout, visibility and span setter forwards to the superclass and returns this so calls can
 * chain. The bind hooks check that the model was not mutated after being added to a controller,
 * nor during the bind itself.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.richnovel.app.R;

public class LoadMoreFailedItem extends HomeViewModel implements GeneratedModel<View>, LoadMoreFailedItemBuilder {

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        return R.layout.base_load_failed;
    }

    @Override
    public LoadMoreFailedItem setIdText(@Nullable CharSequence sequence) {
        // setIdText, idText and id(CharSequence) all set the same string id.
        super.id(sequence);
        return this;
    }

    public LoadMoreFailedItem withSpanSize(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, View view, int position) {
        // Epoxy throws here if the model's state changed after it was added to a controller,
        // because diffing relies on the state captured at that point.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public void handlePostBind(View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the normal add, the model is registered again through Epoxy's debug-validation
        // path.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any other model type is unequal; a model of the same type falls back to the superclass
        // comparison.
        if (!(o instanceof LoadMoreFailedItem)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each *31 + 0 step only scales the superclass hash. For a super hash of 1 the result is
        // 31^4 = 923521, and larger values wrap on int overflow.
        return (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LoadMoreFailedItem id(@Nullable CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence sequence, long id) {
        super.id(sequence, id);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence sequence, @Nullable CharSequence[] sequences) {
        super.id(sequence, sequences);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public EpoxyModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public EpoxyModel reset() {
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public LoadMoreFailedItem spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        // Prefixes a fixed class tag to the superclass description.
        return "LoadMoreFailedItem_{}" + super.toString();
    }

    public LoadMoreFailedItem idText(@Nullable CharSequence value) {
        super.id(value);
        return this;
    }
}
