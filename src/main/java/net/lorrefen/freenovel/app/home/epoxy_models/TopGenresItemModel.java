/*
 * Epoxy model that builds a TopGenresItem view in code and hands it a StoreRecommend and a
 * callback that takes a StoreCategory. The recommend setter marks bit 0 of assignedFlags, and
 * addTo throws unless that setter ran; the listener is optional. Binding copies both values onto
 * the view, comparing against a previous model of the same type, and handlePostBind then has the
 * view renderGenres() from them.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

import android.content.Context;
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

import app.model2.StoreCategory;
import app.model2.StoreRecommend;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TopGenresItemModel extends EpoxyModel implements GeneratedModel, TitleItemMarker {
   /**
    * Only bit 0, for recommend, is ever set or read.
    */
   public final BitSet assignedFlags = new BitSet(2);
   @NonNull
   public StoreRecommend recommend;
   public Function1<? super StoreCategory, Unit> listener = null;

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      if (!this.assignedFlags.get(0)) {
         throw new IllegalStateException("A value is required for recommend");
      }
   }

   @Override
   public void bind(Object object) {
      TopGenresItem item = (TopGenresItem)object;
      super.bind(item);
      // Full bind: both values are copied without comparing, before handlePostBind renders them.
      item.setListener(this.listener);
      item.recommend = this.recommend;
   }

   @Override
   public View buildView(ViewGroup parent) {
      Context context = parent.getContext();
      TopGenresItem view = new TopGenresItem(context);
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the view takes the full width and the
      // height of its content.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   @Override
   public boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof TopGenresItemModel)) {
         return false;
      } else if (!super.equals(object)) {
         return false;
      } else {
         TopGenresItemModel other = (TopGenresItemModel)object;
         StoreRecommend recommend = this.recommend;
         if (recommend != null ? !recommend.equals(other.recommend) : other.recommend != null) {
            return false;
         }

         // The listener counts only by whether it is set, so two different non-null lambdas leave
         // the models equal.
         return (this.listener == null) == (other.listener == null);
      }
   }

   @Override
   @LayoutRes
   public int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public int getSpanSize(int totalSpanCount, int position, int itemCount) {
      return totalSpanCount;
   }

   @Override
   public int getViewType() {
      return 0;
   }

   @Override
   public int hashCode() {
      int result = super.hashCode() * 31;
      StoreRecommend recommend = this.recommend;
      // Mirrors equals: recommend adds its hash and the listener adds 1 when set, so models
      // holding different non-null lambdas share a hash.
      return (((((result + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (recommend != null ? recommend.hashCode() : 0)) * 31
            + (this.listener != null ? 1 : 0);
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
   public EpoxyModel layout(@LayoutRes int layoutRes) {
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (TopGenresItem)object);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, Object object) {
      super.onVisibilityStateChanged(visibilityState, (TopGenresItem)object);
   }

   @Override
   public void handlePostBind(Object object, int position) {
      TopGenresItem item = (TopGenresItem)object;
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      // Called after bind, so renderGenres() sees the recommend and listener just set. The check
      // throws if the model changed during bind.
      item.renderGenres();
   }

   @Override
   public EpoxyModel reset() {
      // With the flag cleared, addTo throws until recommend is set again.
      this.assignedFlags.clear();
      this.recommend = null;
      this.listener = null;
      super.reset();
      return this;
   }

   @Override
   public EpoxyModel show() {
      super.show();
      return this;
   }

   @Override
   public TopGenresItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   @Override
   public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
      TopGenresItem item = (TopGenresItem)object;
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("TopGenresItemModel_{recommend_StoreRecommend=");
      builder.append(this.recommend);
      builder.append("}");
      builder.append(super.toString());
      return builder.toString();
   }

   public TopGenresItemModel idSequence(@Nullable CharSequence key) {
      super.id(key);
      return this;
   }

   @Override
   public void unbind(Object object) {
      TopGenresItem item = (TopGenresItem)object;
      super.unbind(item);
      // Only the listener is cleared; recommend stays on the view until the next bind.
      item.setListener(null);
   }

   public TopGenresItemModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   @Override
   public EpoxyModel id(@Nullable Number[] ids) {
      super.id(ids);
      return this;
   }

   @Override
   public EpoxyModel show(boolean show) {
      super.show(show);
      return this;
   }

   @Override
   public EpoxyModel id(long id1, long id2) {
      super.id(id1, id2);
      return this;
   }

   @Override
   public TopGenresItemModel id(@Nullable CharSequence key) {
      super.id(key);
      return this;
   }

   @Override
   public void bind(Object object, EpoxyModel previousModel) {
      TopGenresItem item = (TopGenresItem)object;
      // A first bind, or a previous model of another type, gets both values. After a
      // TopGenresItemModel, only a recommend that differs by equals, or a listener whose nullness
      // changed, is copied.
      if (!(previousModel instanceof TopGenresItemModel)) {
         super.bind(item);
         item.setListener(this.listener);
         item.recommend = this.recommend;
      } else {
         TopGenresItemModel other = (TopGenresItemModel)previousModel;
         super.bind(item);
         Function1<? super StoreCategory, Unit> listener = this.listener;
         if ((listener == null) != (other.listener == null)) {
            item.setListener(listener);
         }

         StoreRecommend recommend = this.recommend;
         if (recommend != null ? !recommend.equals(other.recommend) : other.recommend != null) {
            item.recommend = this.recommend;
         }
      }
   }

   @Override
   public EpoxyModel id(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
      super.id(key, otherKeys);
      return this;
   }

   @Override
   public EpoxyModel id(@Nullable CharSequence key, long id) {
      super.id(key, id);
      return this;
   }

    public TopGenresItemModel recommend(@NonNull StoreRecommend value) {
        // There is no null check, so null still sets the flag and passes addTo.
        this.assignedFlags.set(0);
        onMutation();
        this.recommend = value;
        return this;
    }

    public TopGenresItemModel listener(Function1<? super StoreCategory, Unit> value) {
        onMutation();
        this.listener = value;
        return this;
    }
}
