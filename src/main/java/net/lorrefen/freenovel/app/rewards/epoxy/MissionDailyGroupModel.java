/*
 * Builds and binds a full-width MissionDailyGroup view that shows a title, a coins-progress
 * string, a round flag and a list of child Epoxy models. setTitle and setCoinsProgress reject
 * null, set their bit in assignedFields and hand back the builder interface for chaining. addTo
 * then requires the title, coinsProgress and models bits before the model can be shown. The full
 * bind pushes every value and clears the daily listener, while the diff bind pushes only fields
 * that differ from the previous model, and handlePostBind calls bindData once the setters are
 * done.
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
import java.util.List;

/**
 * Model for MissionDailyGroup.
 */
public class MissionDailyGroupModel extends com.airbnb.epoxy.EpoxyModel<MissionDailyGroup> implements GeneratedModel<MissionDailyGroup>, MissionDailyGroupModelBuilder {
  /**
   * Bit 0 stands for title, bit 1 for coinsProgress and bit 3 for the models, as the checks in
   * addTo read them.
   */
  public final BitSet assignedFields = new BitSet(5);
  @NonNull
  public String title;
  @NonNull
  public String coinsProgress;
  public boolean isRound = false;
  /**
   * Child models for the group; compared with List.equals, which matches elements in order.
   */
  public List<? extends EpoxyModel<?>> models;


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Three properties are required; whichever is missing first in this order is named in the
    // IllegalStateException.
    if (!assignedFields.get(1)) {
      throw new IllegalStateException("A value is required for coinsProgress");
    }
    if (!assignedFields.get(3)) {
      throw new IllegalStateException("A value is required for setModels");
    }
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for title");
    }
  }

  @Override
  public void bind(MissionDailyGroup object) {
    super.bind(object);
    object.setIsRound(isRound);{
      object.setCoinsProgress(coinsProgress);
    }
    // Only the full bind clears the daily listener; the diff bind leaves it as it is.
    object.setDailyListener(null);
    object.setModels(models);
    object.setTitle(title);
  }

  @Override
  public void bind(final MissionDailyGroup object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare, so every property is set.
    if (!(previousModel instanceof MissionDailyGroupModel)) {
      bind(object);
      return;
    }
    MissionDailyGroupModel that = (MissionDailyGroupModel) previousModel;
    super.bind(object);
    if (isRound != that.isRound) {
      object.setIsRound(isRound);
    }
    if (coinsProgress != null ? !coinsProgress.equals(that.coinsProgress) : that.coinsProgress != null) {
      object.setCoinsProgress(coinsProgress);
    }
    // A new list holding equal models in the same order skips setModels; one changed or reordered
    // child pushes the whole list.
    if (models != null ? !models.equals(that.models) : that.models != null) {
      object.setModels(models);
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      object.setTitle(title);
    }
  }

  @Override
  public View buildView(ViewGroup parent) {
    MissionDailyGroup v = new MissionDailyGroup(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  public MissionDailyGroupModelBuilder setIdSequence(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Rejects null with IllegalArgumentException, marks bit 0 so addTo accepts the model, and
   * returns the builder interface.
   */
  public MissionDailyGroupModelBuilder setTitle(@NonNull String title) {
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.assignedFields.set(0);
    // Lets Epoxy check that the model is not being changed after it was added to a controller.
    onMutation();
    this.title = title;
    return this;
  }

  /**
   * Same pattern as setTitle, using bit 1 for coinsProgress.
   */
  public MissionDailyGroupModelBuilder setCoinsProgress(@NonNull String coinsProgress) {
    if (coinsProgress == null) {
      throw new IllegalArgumentException("coinsProgress cannot be null");
    }
    this.assignedFields.set(1);
    onMutation();
    this.coinsProgress = coinsProgress;
    return this;
  }

  @Override
  public MissionDailyGroupModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MissionDailyGroupModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MissionDailyGroupModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MissionDailyGroupModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MissionDailyGroupModel id(@Nullable CharSequence key, long id1) {
    super.id(key, id1);
    return this;
  }

  @Override
  public MissionDailyGroupModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MissionDailyGroupModel layout(@LayoutRes int layoutRes) {
    // The view is built in code by buildView, so a layout resource can never be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public MissionDailyGroupModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole row: in a 2-span grid this returns 2.
    return totalSpanCount;
  }

  @Override
  public MissionDailyGroupModel reset() {
    // Clears the assigned bits and puts every field back to its default before the base reset.
    assignedFields.clear();
    title = null;
    coinsProgress = null;
    isRound = false;
    models = null;
    super.reset();
    return this;
  }

  @Override
  public MissionDailyGroupModel hide() {
    super.hide();
    return this;
  }

  @Override
  public MissionDailyGroupModel show() {
    super.show();
    return this;
  }

  @Override
  public MissionDailyGroupModel show(boolean show) {
    super.show(show);
    return this;
  }


  @Override
  @LayoutRes
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MissionDailyGroup object,
      final int position) {
    // Fails if the model's state changed after it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(MissionDailyGroup object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // bindData runs only after the check passes and after bind has pushed all values.
    object.bindData();
  }

  @Override
  public void unbind(MissionDailyGroup object) {
    super.unbind(object);
    // Drops the daily listener from the view once it is unbound.
    object.setDailyListener(null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MissionDailyGroup object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MissionDailyGroup object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public String toString() {
    // Includes the child models, so their own text appears inside this one.
    return "MissionDailyGroupModel_{"
        + "title_String=" + title
        + ", coinsProgress_String=" + coinsProgress
        + ", isRound_Boolean=" + isRound
        + ", models_List=" + models
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MissionDailyGroupModel)) return false;
    if (!super.equals(o)) return false;
    MissionDailyGroupModel that = (MissionDailyGroupModel) o;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (coinsProgress != null ? !coinsProgress.equals(that.coinsProgress) : that.coinsProgress != null)
      return false;
    if (isRound != that.isRound) return false;
    // No listener field takes part; the models list is compared element by element.
    if (models != null ? !models.equals(that.models) : that.models != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Each slot multiplies by 31 in int arithmetic that wraps; with a base of 1 the four zero
    // slots give 923521 before title is added.
    int result = super.hashCode();
    // fixed slots that always contribute zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (coinsProgress != null ? coinsProgress.hashCode() : 0);
    result = 31 * result + (isRound ? 1 : 0);
    result = 31 * result + (models != null ? models.hashCode() : 0);
    // A final slot that adds nothing after the models hash.
    result = 31 * result + 0;
    return result;
  }
}
