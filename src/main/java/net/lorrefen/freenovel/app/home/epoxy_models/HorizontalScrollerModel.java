package net.lorrefen.freenovel.app.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.model2.StoreRecommend;

/**
 * Epoxy model that shows a {@link HorizontalScroller}.
 */
public class HorizontalScrollerModel extends com.airbnb.epoxy.EpoxyModel<HorizontalScroller>
    implements
    com.airbnb.epoxy.GeneratedModel<HorizontalScroller>,
    HorizontalScrollerModelBuilder
{
  // Bit 0 is set once recommend has been given.
  public final BitSet requiredFlags = new BitSet(3);


  @NonNull
  public StoreRecommend recommend;
  public Function2<? super String, ? super StoreRecommend, Unit> listener;
  public Function2<? super String, ? super StoreRecommend, Unit> audioListener;

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    // recommend must be given before the model is added; otherwise adding fails.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for recommend");
    }

  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // The view is built in code by buildView, so there is no layout resource; layout() throws too.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public View buildView(ViewGroup parent) {
    FrameLayout v = new HorizontalScroller(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(HorizontalScroller object) {
    super.bind(object);
    object.setListener(this.listener);
    object.recommend = this.recommend;
    object.setAudioListener(this.audioListener);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void bind(HorizontalScroller object, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
    // Without a previous model of this class there is nothing to diff against, so all fields are
    // pushed.
    if (!(previousModel instanceof HorizontalScrollerModel)) {
      bind(object);
      return;
    }
    HorizontalScrollerModel that = (HorizontalScrollerModel) previousModel;
    super.bind(object);
    // Only a change between set and unset is pushed, matching equals; replacing one non-null
    // listener with another keeps the view's current listener.
    if ((listener == null) != (that.listener == null)) {
      object.setListener(this.listener);
    }
    // StoreRecommend compares with equals, so an equal value of different identity leaves the view
    // on the one it already holds.
    if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
      object.recommend = this.recommend;
    }
    if ((audioListener == null) != (that.audioListener == null)) {
      object.setAudioListener(this.audioListener);
    }
  }

  @Override
  public void unbind(HorizontalScroller object) {
    super.unbind(object);
    object.setListener(null);
    object.setAudioListener(null);
    // release() runs last, after both callbacks are already detached from the view.
    object.release();
  }
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, HorizontalScroller object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HorizontalScroller object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<HorizontalScroller> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<HorizontalScroller> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HorizontalScrollerModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<HorizontalScroller> id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<HorizontalScroller> id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<HorizontalScroller> id(@Nullable Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<HorizontalScroller> layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<HorizontalScroller> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<HorizontalScroller> show() {
    super.show();
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<HorizontalScroller> hide() {
    super.hide();
    return this;
  }

  @Override
  public HorizontalScrollerModel spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the full row in a grid.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    // 0 lets Epoxy assign a view type per model class instead of per layout.
    return 0;
  }

  public HorizontalScrollerModel idFromText(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public HorizontalScrollerModel setSpanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder holder,
      final HorizontalScroller object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HorizontalScroller object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after bind has written listener, recommend and audioListener, so bindRecommend sees
    // every updated value.
    object.bindRecommend();
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<HorizontalScroller> reset() {
    // Clearing the flags means recommend must be set again before this model can be added after a
    // reset.
    this.requiredFlags.clear();
    this.recommend = null;
    this.listener = null;
    this.audioListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HorizontalScrollerModel)) return false;
    if (!super.equals(o)) return false;

    HorizontalScrollerModel that = (HorizontalScrollerModel) o;
    if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) return false;
    if ((listener == null) != (that.listener == null)) return false;
    if ((audioListener == null) != (that.audioListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four slots that always hash as empty.
    result = 31 * result + 0;
    // With super.hashCode() of 1, the empty slots give 923521, then recommend and the listener
    // presence bits are mixed in.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (recommend != null ? recommend.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (audioListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HorizontalScrollerModel_{"
        + "recommend_StoreRecommend=" + recommend
        + "}"
        + super.toString();
  }

  @Override
  public boolean shouldSaveViewState() {
    // Epoxy saves this view's own state when it is recycled and restores it when a model with the
    // same id binds again.
    return true;
  }

    public HorizontalScrollerModel recommend(@NonNull StoreRecommend value) {
        requiredFlags.set(0);
        onMutation();
        this.recommend = value;
        return this;
    }

    public HorizontalScrollerModel listener(Function2<? super String, ? super StoreRecommend, Unit> value) {
        onMutation();
        this.listener = value;
        return this;
    }

    public HorizontalScrollerModel audioListener(Function2<? super String, ? super StoreRecommend, Unit> value) {
        onMutation();
        this.audioListener = value;
        return this;
    }
}
