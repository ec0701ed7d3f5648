/*
 * Epoxy model for a footer row inflated from R.layout.base_footer that holds no data of its own.
 * Its equals, hashCode and toString add nothing model-specific to the superclass versions, so two
 * instances differ only in what the superclass compares. Most other overrides forward to the
 * superclass and return this for chaining. The bind hooks only run Epoxy's check that the model
 * was not changed after it was added.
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

public class LoadMoreViewItemModel extends BaseViewEpoxyModel implements GeneratedModel<View>, IdSettable {

    public LoadMoreViewItemModel() {
    }

    @Override
    public LoadMoreViewItemModel withId(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // No attributes are required, so addTo does no checks beyond Epoxy's debug validation.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LoadMoreViewItemModel)) return false;
        if (!super.equals(o)) return false;
        LoadMoreViewItemModel that = (LoadMoreViewItemModel) o;
        // There are no fields, so any two instances that pass super.equals are equal.
        return (true);
    }

    @Override
    public int hashCode() {
        // The four zero terms only scale the superclass hash: a super hash of 1 becomes 31 to the
        // fourth power, which is 923521.
        int result = super.hashCode();
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        return result;
    }

    @Override
    public EpoxyModel<View> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<View> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<View> layout(@LayoutRes int layoutRes) {
        // A layout override is passed to the superclass here, unlike in models whose view is built
        // in code.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, View view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, View view) {
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void handlePostBind(View view, int position) {
        // Only validates that the model is unchanged; no view-specific bind step follows.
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
    public LoadMoreViewItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder eHolder, View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        return "LoadMoreViewItem_{}" + super.toString();
    }

    @Override
    public void unbind(View view) {
        super.unbind(view);
    }

    @Override
    public EpoxyModel<View> id(@Nullable CharSequence arg1, @Nullable CharSequence[] arg2) {
        super.id(arg1, arg2);
        return this;
    }

    @Override
    public EpoxyModel<View> id(@Nullable Number... arg1) {
        super.id(arg1);
        return this;
    }

    @androidx.annotation.LayoutRes
    @Override
    public int getDefaultLayout() {
        // Epoxy inflates this resource unless layout() has set another one.
        return R.layout.base_footer;
    }

    @Override
    public EpoxyModel<View> show(boolean arg1) {
        super.show(arg1);
        return this;
    }

    @Override
    public EpoxyModel<View> id(long arg1, long arg2) {
        super.id(arg1, arg2);
        return this;
    }

    @Override
    public LoadMoreViewItemModel id(@Nullable CharSequence arg1) {
        super.id(arg1);
        return this;
    }

    @Override
    public EpoxyModel<View> id(@Nullable CharSequence arg1, long arg2) {
        super.id(arg1, arg2);
        return this;
    }

    /**
     * Same effect as spanSizeOverride, typed to return this model.
     */
    public LoadMoreViewItemModel setSpanSizeOverride(@Nullable SpanSizeOverrideCallback args0) {
        super.spanSizeOverride(args0);
        return this;
    }
}
