/*
 * Describes one full-width banner row for an Epoxy list. A controller fills the model through
 * chained setters, and addTo checks that a banner list was given. The framework then creates a
 * HomeBannerItem view in code and copies the model's fields onto it. On a rebind, the diffing bind
 * compares against the previous model and pushes only the fields that changed, then handlePostBind
 * asks the view to refresh its banners. Visibility callbacks are forwarded to the view's onScroll
 * and onPageEvent, and unbind clears both listeners.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.BitSet;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import app.model2.StoreRecommendBanner;

/**
 * Epoxy model that shows a {@link HomeBannerItem}.
 */
public class HomeBannerItemModel extends com.airbnb.epoxy.EpoxyModel<HomeBannerItem>
    implements
    com.airbnb.epoxy.GeneratedModel<HomeBannerItem>,
    HomeBannerItemModelBuilder
{
  // Bit 0 is set once banners has been given.
  public final BitSet requiredFlags = new BitSet(4);


  /**
   * Required field, set only through banners(...), which rejects null and marks bit 0 of
   * requiredFlags. The view receives this same list reference in bind.
   */
  @NonNull
  public List<StoreRecommendBanner> banners;
  /**
   * Passed to the view as its position offset. It defaults to 0 and is set by position(int).
   */
  public int realPosition_Int = 0;
  /**
   * Click callback taking an Integer and a banner. Equality and the diffing bind look only at
   * whether it is null.
   */
  public Function2<? super Integer, ? super StoreRecommendBanner, Unit> listener;
  /**
   * Callback taking a banner, an Integer and a Boolean. Like listener, it is compared only by
   * presence.
   */
  public Function3<? super StoreRecommendBanner, ? super Integer, ? super Boolean, Unit> visibleChangeListener;

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Registers with the controller's debug checks so that a later setter call on this model can
    // be caught by validateStateHasNotChangedSinceAdded.
    addWithDebugValidation(controller);

    // Runs after the model is added, so a missing banners call fails here with
    // IllegalStateException rather than at bind time.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for banners");
    }

  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // The view is built in buildView, so there is no layout resource to report.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public View buildView(ViewGroup parent) {
    // Width fills the parent and height follows the content.
    FrameLayout v = new HomeBannerItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(HomeBannerItem object) {
    super.bind(object);
    // A full bind pushes every field: the offset and listeners go through the view's setters,
    // while banners is assigned directly.
    object.setPositionOffset(this.realPosition_Int);
    object.setVisibleChangeListener(this.visibleChangeListener);
    object.setListener(this.listener);
    object.banners = this.banners;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void bind(HomeBannerItem object, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
    // Without a previous model of this type there is nothing to diff against, so this falls back
    // to a full bind.
    if (!(previousModel instanceof HomeBannerItemModel)) {
      bind(object);
      return;
    }
    HomeBannerItemModel that = (HomeBannerItemModel) previousModel;
    super.bind(object);
    if (this.realPosition_Int != that.realPosition_Int) {
      object.setPositionOffset(this.realPosition_Int);
    }
    // Listeners are compared by null-ness, not identity, so one non-null listener replacing
    // another does not call the setter here.
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      object.setVisibleChangeListener(this.visibleChangeListener);
    }
    if ((listener == null) != (that.listener == null)) {
      object.setListener(this.listener);
    }
    // Null-safe List.equals decides the reassignment. For example, [a, b] against [a, b, c]
    // assigns the new list, while an equal list leaves the view's list as it is.
    if (banners != null ? !banners.equals(that.banners) : that.banners != null) {
      object.banners = this.banners;
    }
  }

  @Override
  public void unbind(HomeBannerItem object) {
    // Clears both callbacks so the recycled view keeps no lambdas from this model. Banners and the
    // offset are left on the view.
    super.unbind(object);
    object.setListener(null);
    object.setVisibleChangeListener(null);
  }
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, HomeBannerItem object) {
    // The view sees the visibility numbers before the base class handles them.
    object.onScroll(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible);
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HomeBannerItem object) {
    // The view is told about the state change first, then the base class.
    object.onPageEvent(visibilityState);
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<HomeBannerItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<HomeBannerItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeBannerItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<HomeBannerItem> id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<HomeBannerItem> id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<HomeBannerItem> id(@Nullable Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<HomeBannerItem> layout(@LayoutRes int layoutRes) {
    // Layouts are rejected because the view is always created in buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<HomeBannerItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<HomeBannerItem> show() {
    super.show();
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<HomeBannerItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public HomeBannerItemModel spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always spans the whole grid row; for example, with 3 spans this returns 3.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  public HomeBannerItemModel banners(@NonNull List<StoreRecommendBanner> banners) {
    // An explicit check, because the @NonNull annotation alone does not stop a null argument at
    // run time.
    if (banners == null) {
      throw new IllegalArgumentException("banners cannot be null");
    }
    // Setting this flag is what lets addTo pass.
    this.requiredFlags.set(0);
    // onMutation runs before the field changes, so debug validation can flag a change made after
    // the model was added.
    onMutation();
    this.banners = banners;
    return this;
  }

  public HomeBannerItemModel idFromText(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public HomeBannerItemModel setSpanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder holder,
      final HomeBannerItem object, final int position) {
    // Checks the current state against what was recorded at addTo, catching a change made between
    // adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HomeBannerItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after bind has copied the fields, so the view refreshes once with the new values in
    // place.
    object.updateBanners();
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<HomeBannerItem> reset() {
    // Clearing requiredFlags means banners must be given again before the next addTo.
    this.requiredFlags.clear();
    this.banners = null;
    this.realPosition_Int = 0;
    this.listener = null;
    this.visibleChangeListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HomeBannerItemModel)) return false;
    // Base equality, covering id and the other framework state, is checked before this model's own
    // fields.
    if (!super.equals(o)) return false;

    HomeBannerItemModel that = (HomeBannerItemModel) o;
    if (banners != null ? !banners.equals(that.banners) : that.banners != null) return false;
    if (realPosition_Int != that.realPosition_Int) return false;
    if ((listener == null) != (that.listener == null)) return false;
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) return false;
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
    // Listeners add only 1 or 0, matching equals, which checks only their presence, so models that
    // are equal always hash equally.
    result = 31 * result + (banners != null ? banners.hashCode() : 0);
    result = 31 * result + realPosition_Int;
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (visibleChangeListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out of the text.
    return "HomeBannerItemModel_{"
        + "banners_List=" + banners
        + ", realPosition_Int=" + realPosition_Int
        + "}"
        + super.toString();
  }

    public HomeBannerItemModel position(int value) {
        // Like every setter here, this calls onMutation before the write.
        onMutation();
        this.realPosition_Int = value;
        return this;
    }

    public HomeBannerItemModel listener(Function2<? super Integer, ? super StoreRecommendBanner, Unit> value) {
        onMutation();
        this.listener = value;
        return this;
    }

    public HomeBannerItemModel visibleChangeListener(Function3<? super StoreRecommendBanner, ? super Integer, ? super Boolean, Unit> value) {
        onMutation();
        this.visibleChangeListener = value;
        return this;
    }
}
