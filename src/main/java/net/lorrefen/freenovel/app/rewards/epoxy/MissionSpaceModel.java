/*
 * Describes a list row with no data of its own, inflated from the mission_space layout resource.
 * It builds on HomeBaseModel. Every override here either calls the same superclass method and
 * returns this for chaining, or runs the debug checks that the model was not changed after being
 * added or during binding. The class adds no fields, so equals and hashCode add nothing beyond
 * what the superclass compares.
 */
package net.lorrefen.freenovel.app.rewards.epoxy;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.richnovel.app.R;

import java.util.Objects;

import net.lorrefen.freenovel.app.home.epoxy_models.HomeBaseModel;

public class MissionSpaceModel extends HomeBaseModel implements GeneratedModel<View>,
        MissionSpaceModelBuilder {
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // There are no required attributes, so nothing is checked after the model is added.
        addWithDebugValidation(controller);
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence charSequence, @Nullable CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public EpoxyModel layout(@LayoutRes int layoutRes) {
        // Unlike the mission rows whose views are built in code, this model accepts a layout
        // resource and passes it to the superclass.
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
    public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Typed to MissionSpaceModelBuilder so chained calls keep that type.
     */
    public MissionSpaceModelBuilder withId(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MissionSpaceModel)) {
            return false;
        }
        // Only the superclass comparison decides equality; after the cast there are no fields left
        // to compare.
        if (!super.equals(obj)) {
            return false;
        }
        MissionSpaceModel missionSpaceModel = (MissionSpaceModel) obj;
        Objects.requireNonNull(missionSpaceModel);
        return true;
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // The layout inflated for the row unless layout() sets another one.
        return R.layout.mission_space;
    }

    @Override
    public int hashCode() {
        // Equals the superclass hash times 31^4 = 923521, with int overflow wrapping; for example,
        // a superclass hash of 2 gives 1847042.
        return (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
            View obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, obj);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, View obj) {
        super.onVisibilityStateChanged(visibilityState, obj);
    }

    @Override
    public void handlePostBind(View obj, int position) {
        // Only validation happens here; this row has no extra post-bind work.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, View obj, int position) {
        // Throws if the model was changed after being added to the controller but before this
        // bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        // The braces are empty because the class has no attributes to print.
        StringBuilder builder = new StringBuilder("MissionSpaceItem_{}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public void unbind(View obj) {
        super.unbind(obj);
    }
}
