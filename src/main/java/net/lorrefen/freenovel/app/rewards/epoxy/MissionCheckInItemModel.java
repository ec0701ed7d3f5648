/*
 * Builds and binds a full-width MissionCheckInItem view for an Epoxy list from a WelfareSign, a
 * times string, today's position and an optional check-in listener. A controller adds the model
 * through addTo, which fails unless the sign and times bits in assignedFields are set. Epoxy then
 * runs handlePreBind, one of the two bind overloads and handlePostBind, which calls bindData only
 * after every setter has run. The diff bind pushes only values that differ from the previous
 * model, and equals and hashCode read the same fields, so any changed value is both rebound and
 * seen by the state checks.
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

import app.model2.WelfareSign;
import app.model2.WelfareSignItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Model for MissionCheckInItem.
 */
public class MissionCheckInItemModel extends com.airbnb.epoxy.EpoxyModel<MissionCheckInItem> implements GeneratedModel<MissionCheckInItem>, MissionAdMarker {
  /**
   * Marks which required properties have a value: bit 0 stands for sign and bit 1 for times, as
   * the checks in addTo read them.
   */
  public final BitSet assignedFields = new BitSet(4);
  @NonNull
  public WelfareSign sign;
  @NonNull
  public String times;
  public int todayPosition = 0;
  /**
   * Optional; equals, hashCode and the diff bind look only at whether it is null, never at which
   * function it is.
   */
  public Function1<? super WelfareSignItem, Unit> checkInListener = null;


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Runs after the model has been added, so a missing times or sign surfaces here as
    // IllegalStateException naming the property.
    if (!assignedFields.get(1)) {
      throw new IllegalStateException("A value is required for times");
    }
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for sign");
    }
  }

  @Override
  public void bind(MissionCheckInItem object) {
    // Full bind pushes every property; it is used when there is no earlier model of this class to
    // diff against.
    super.bind(object);
    object.setTimes(times);
    object.setSign(sign);
    object.setCheckInListener(checkInListener);
    object.setToDayPosition(todayPosition);
  }

  @Override
  public void bind(final MissionCheckInItem object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare, so every property is set.
    if (!(previousModel instanceof MissionCheckInItemModel)) {
      bind(object);
      return;
    }
    MissionCheckInItemModel that = (MissionCheckInItemModel) previousModel;
    super.bind(object);
    // Null-safe comparison pushes a value only when it differs, e.g. times going from "3" to "4"
    // calls setTimes while an unchanged sign skips setSign.
    if (times != null ? !times.equals(that.times) : that.times != null) {
      object.setTimes(times);
    }
    if (sign != null ? !sign.equals(that.sign) : that.sign != null) {
      object.setSign(sign);
    }
    // Only a switch between null and non-null reaches the view here; swapping one non-null
    // listener for another does not call setCheckInListener.
    if ((checkInListener == null) != (that.checkInListener == null)) {
      object.setCheckInListener(checkInListener);
    }
    if (todayPosition != that.todayPosition) {
      object.setToDayPosition(todayPosition);
    }
  }

  @Override
  public View buildView(ViewGroup parent) {
    MissionCheckInItem v = new MissionCheckInItem(parent.getContext());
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
   * Sets the id from a CharSequence through super.id and returns this model typed as
   * MissionAdMarker.
   */
  public MissionAdMarker setIdSequence(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Each id overload forwards to EpoxyModel and returns this concrete type so calls can be
   * chained.
   */
  @Override
  public MissionCheckInItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MissionCheckInItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MissionCheckInItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MissionCheckInItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MissionCheckInItemModel id(@Nullable CharSequence key, long id1) {
    super.id(key, id1);
    return this;
  }

  @Override
  public MissionCheckInItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MissionCheckInItemModel layout(@LayoutRes int layoutRes) {
    // The view is built in code by buildView, so a layout resource can never be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public MissionCheckInItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole row: in a 3-span grid this returns 3.
    return totalSpanCount;
  }

  @Override
  public MissionCheckInItemModel reset() {
    // Clears the assigned bits and puts every field back to its default before the base reset.
    assignedFields.clear();
    sign = null;
    times = null;
    todayPosition = 0;
    checkInListener = null;
    super.reset();
    return this;
  }

  @Override
  public MissionCheckInItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public MissionCheckInItemModel show() {
    super.show();
    return this;
  }

  @Override
  public MissionCheckInItemModel show(boolean show) {
    super.show(show);
    return this;
  }


  @Override
  @LayoutRes
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MissionCheckInItem object,
      final int position) {
    // Fails if the model's state changed after it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(MissionCheckInItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // bindData runs only after the check passes and after bind has pushed all values.
    object.bindData();
  }

  @Override
  public void unbind(MissionCheckInItem object) {
    super.unbind(object);
    // Drops the listener from the view once it is unbound.
    object.setCheckInListener(null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MissionCheckInItem object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MissionCheckInItem object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public String toString() {
    // The listener is left out of the text.
    return "MissionCheckInItemModel_{"
        + "sign_WelfareSign=" + sign
        + ", times_String=" + times
        + ", todayPosition_Int=" + todayPosition
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MissionCheckInItemModel)) return false;
    if (!super.equals(o)) return false;
    MissionCheckInItemModel that = (MissionCheckInItemModel) o;
    if (sign != null ? !sign.equals(that.sign) : that.sign != null) return false;
    if (times != null ? !times.equals(that.times) : that.times != null) return false;
    if (todayPosition != that.todayPosition) return false;
    // Listener equality is only null-ness, matching the diff bind and hashCode.
    if ((checkInListener == null) != (that.checkInListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Each slot multiplies by 31 in int arithmetic that wraps; with a base of 1 the four zero
    // slots give 923521 before sign is added.
    int result = super.hashCode();
    // fixed slots that always contribute zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (sign != null ? sign.hashCode() : 0);
    result = 31 * result + (times != null ? times.hashCode() : 0);
    result = 31 * result + todayPosition;
    result = 31 * result + ((checkInListener != null ? 1 : 0));
    return result;
  }
}
