/*
 * Builds and binds a full-width MissionDailyItem view for an Epoxy list from a BenefitItem and an
 * optional listener that receives that item type. addTo fails unless the daily bit in
 * assignedFields is set. Epoxy runs handlePreBind, a bind overload and handlePostBind, which calls
 * bindData after the setters. The diff bind pushes the listener only when it changes between null
 * and non-null and the item only when it no longer equals the previous one, and equals and
 * hashCode read the same two fields.
 */
package net.lorrefen.freenovel.app.rewards.epoxy;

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

import app.model2.BenefitItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Model for MissionDailyItem.
 */
public class MissionDailyItemModel extends com.airbnb.epoxy.EpoxyModel<MissionDailyItem> implements GeneratedModel<MissionDailyItem> {
  /**
   * Only bit 0 is read, standing for the required daily item.
   */
  public final BitSet assignedFields = new BitSet(2);
  @NonNull
  public BenefitItem daily;
  /**
   * Optional; equals, hashCode and the diff bind look only at whether it is null.
   */
  public Function1<? super BenefitItem, Unit> dailyListener = null;


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Runs after the model has been added, so a missing item surfaces here as
    // IllegalStateException.
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for daily");
    }
  }

  @Override
  public void bind(MissionDailyItem object) {
    // Full bind sets the listener before the item, and is used when there is nothing of this class
    // to diff against.
    super.bind(object);
    object.setDailyListener(dailyListener);
    object.setDaily(daily);
  }

  @Override
  public void bind(final MissionDailyItem object, EpoxyModel previousModel) {
    if (!(previousModel instanceof MissionDailyItemModel)) {
      bind(object);
      return;
    }
    MissionDailyItemModel that = (MissionDailyItemModel) previousModel;
    super.bind(object);
    // Swapping one non-null listener for another does not call setDailyListener here.
    if ((dailyListener == null) != (that.dailyListener == null)) {
      object.setDailyListener(dailyListener);
    }
    // Null-safe comparison: an equal item skips setDaily, while a changed item is pushed.
    if (daily != null ? !daily.equals(that.daily) : that.daily != null) {
      object.setDaily(daily);
    }
  }

  @Override
  public View buildView(ViewGroup parent) {
    MissionDailyItem v = new MissionDailyItem(parent.getContext());
    // Full parent width and content height; MarginLayoutParams lets the parent apply margins to
    // the row.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  /**
   * Sets the id from a CharSequence and returns this model for chaining.
   */
  public MissionDailyItemModel setIdSequence(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public MissionDailyItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MissionDailyItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MissionDailyItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MissionDailyItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MissionDailyItemModel id(@Nullable CharSequence key, long id1) {
    super.id(key, id1);
    return this;
  }

  @Override
  public MissionDailyItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MissionDailyItemModel layout(@LayoutRes int layoutRes) {
    // The view is built in code by buildView, so a layout resource can never be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public MissionDailyItemModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole row: in a 4-span grid this returns 4.
    return totalSpanCount;
  }

  @Override
  public MissionDailyItemModel reset() {
    // Clears the assigned bit and both fields before the base reset.
    assignedFields.clear();
    daily = null;
    dailyListener = null;
    super.reset();
    return this;
  }

  @Override
  public MissionDailyItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public MissionDailyItemModel show() {
    super.show();
    return this;
  }

  @Override
  public MissionDailyItemModel show(boolean show) {
    super.show(show);
    return this;
  }


  @Override
  @LayoutRes
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MissionDailyItem object,
      final int position) {
    // Fails if the model's state changed after it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(MissionDailyItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // bindData runs only after the check passes and after bind has pushed both values.
    object.bindData();
  }

  @Override
  public void unbind(MissionDailyItem object) {
    super.unbind(object);
    // Drops the listener from the view once it is unbound.
    object.setDailyListener(null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MissionDailyItem object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MissionDailyItem object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public String toString() {
    // The listener is left out of the text.
    return "MissionDailyItemModel_{"
        + "daily_BenefitItem=" + daily
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MissionDailyItemModel)) return false;
    if (!super.equals(o)) return false;
    MissionDailyItemModel that = (MissionDailyItemModel) o;
    if (daily != null ? !daily.equals(that.daily) : that.daily != null) return false;
    // Listener equality is only null-ness, matching the diff bind and hashCode.
    if ((dailyListener == null) != (that.dailyListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Each slot multiplies by 31 in int arithmetic that wraps; with a base of 1 the four zero
    // slots give 923521 before daily is added.
    int result = super.hashCode();
    // fixed slots that always contribute zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (daily != null ? daily.hashCode() : 0);
    result = 31 * result + ((dailyListener != null ? 1 : 0));
    return result;
  }
}
