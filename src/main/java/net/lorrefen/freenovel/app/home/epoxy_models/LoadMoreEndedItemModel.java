/*
 * Describes a list footer with no data of its own. It extends HomeBaseModel and inflates
 * R.layout.base_no_more by default. Each setter forwards to the base class and returns this for
 * chaining. The bind hooks run the framework's debug checks that the model was not changed after
 * it was added. As no fields are added, equality and hashing rest on what super.equals and
 * super.hashCode compare.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.richnovel.app.R;

/**
 * Epoxy model for the "no more items" footer, inflated from a layout.
 */
public class LoadMoreEndedItemModel extends HomeBaseModel
    implements
    com.airbnb.epoxy.GeneratedModel<View>,
    LoadMoreEndedItemBuilder
{

  @Override
  public LoadMoreEndedItemModel idFromText(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Registers for debug validation. Nothing is required here, so there is no flag check.
    addWithDebugValidation(controller);

  }

  /**
   * The default layout for this model, which can be changed with
   * {@link #layout(int)}.
   */
  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.base_no_more;
  }

  @Override
  public void unbind(View object) {
    super.unbind(object);
  }
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, View object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, View object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<View> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<View> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LoadMoreEndedItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<View> id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<View> id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<View> id(@Nullable Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<View> layout(@LayoutRes int layoutRes) {
    // Unlike the programmatic models, this footer lets a different layout replace the default.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<View> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<View> show() {
    super.show();
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<View> hide() {
    super.hide();
    return this;
  }

  @Override
  public LoadMoreEndedItemModel spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Has the same effect as spanSizeOverride, under a second name.
   */
  public LoadMoreEndedItemModel setSpanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder holder,
      final View object, final int position) {
    // Catches a setter call made between adding the model and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final View object, int position) {
    // Nothing happens after binding besides this validation.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<View> reset() {
    // There is nothing of its own to clear, so only the base state is reset.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LoadMoreEndedItemModel)) return false;
    if (!super.equals(o)) return false;

    // There are no fields of its own to compare, so base equality decides.
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four slots that always hash as empty.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @Override
  public String toString() {
    // Prints an empty field list followed by the base description.
    return "LoadMoreEndedItem_{"
        + "}"
        + super.toString();
  }

    /**
     * Another text-id setter, with the same effect as idFromText and id(CharSequence).
     */
    public LoadMoreEndedItemModel idText(@Nullable CharSequence value) {
        super.id(value);
        return this;
    }

    /**
     * Has the same effect as spanSizeOverride and setSpanSizeOverride.
     */
    public LoadMoreEndedItemModel withSpanSize(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback value) {
        super.spanSizeOverride(value);
        return this;
    }
}
