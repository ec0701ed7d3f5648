/*
 * Epoxy model that builds a TopicStreamerItem view in code and passes it a StoreRecommendBanner
 * and a callback that takes a String. The recommendBanner setter marks bit 0 of assignedFlags, and
 * addTo throws unless it ran. Equality and the hash come only from the base EpoxyModel, so the
 * banner and listener play no part in whether Epoxy sees the item as changed. After bind,
 * handlePostBind has the view run bindBanner().
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.model2.StoreRecommendBanner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy model for a TopicStreamerItem view: the banner it shows and the listener its click calls.
 */
public class TopicStreamerItemModel extends EpoxyModel implements GeneratedModel {
   /**
    * Only bit 0, for recommendBanner, is set or read.
    */
   public final BitSet assignedFlags = new BitSet(3);
   public StoreRecommendBanner recommendBanner;
   public Function1<? super String, Unit> listener;

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // A null banner passes as long as the setter was called.
      if (!this.assignedFlags.get(0)) {
         throw new IllegalStateException("A value is required for recommendBanner");
      }
   }

   @Override
   public void bind(Object object) {
      TopicStreamerItem item = (TopicStreamerItem)object;
      super.bind(item);
      // Both the listener and the banner are handed to the view before handlePostBind calls
      // bindBanner().
      item.setListener(this.listener);
      item.recommendBanner = this.recommendBanner;
   }

   @Override
   public View buildView(ViewGroup parent) {
      Context context = parent.getContext();
      TopicStreamerItem view = new TopicStreamerItem(context);
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height of the content.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   @Override
   public boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof TopicStreamerItemModel)) {
         return false;
      } else if (!super.equals(object)) {
         return false;
      } else {
         // Once the base models match, the two are equal whatever banner and listener they hold.
         return true;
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
      // Each + 0 adds nothing, so the result is super.hashCode() multiplied by 31 seven times,
      // wrapping in int arithmetic.
      return ((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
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
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (TopicStreamerItem)object);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, Object object) {
      super.onVisibilityStateChanged(visibilityState, (TopicStreamerItem)object);
   }

   @Override
   public void handlePostBind(Object object, int position) {
      TopicStreamerItem item = (TopicStreamerItem)object;
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      // bind has already copied the banner and listener, so bindBanner() sees them. The check
      // before it throws if the model changed during bind.
      item.bindBanner();
   }

   @Override
   public EpoxyModel reset() {
      // Only the flag is cleared; recommendBanner and listener keep their values, and addTo throws
      // until recommendBanner is called again.
      this.assignedFlags.clear();
      super.reset();
      return this;
   }

   @Override
   public EpoxyModel show() {
      super.show();
      return this;
   }

   @Override
   public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   @Override
   public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
      TopicStreamerItem item = (TopicStreamerItem)object;
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public String toString() {
      return "TopicStreamerItemModel_{recommendBanner_StoreRecommendBanner=" + null + ", realPos_Int=0}"
            + super.toString();
   }

   @Override
   public void unbind(Object object) {
      TopicStreamerItem item = (TopicStreamerItem)object;
      super.unbind(item);
      // Only the listener is cleared; the banner stays on the view.
      item.setListener(null);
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
   public EpoxyModel id(@Nullable CharSequence key) {
      super.id(key);
      return this;
   }

   @Override
   public void bind(Object object, EpoxyModel previousModel) {
      TopicStreamerItem item = (TopicStreamerItem)object;
      // The view's fields are handed over only when switching from a different model
      // type. For a same-type previous model there is nothing to diff.
      if (!(previousModel instanceof TopicStreamerItemModel)) {
         super.bind(item);
         item.setListener(this.listener);
         item.recommendBanner = this.recommendBanner;
      } else {
         super.bind(item);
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

   public TopicStreamerItemModel recommendBanner(StoreRecommendBanner value) {
      // The flag is set even for a null value.
      this.assignedFlags.set(0);
      this.onMutation();
      this.recommendBanner = value;
      return this;
   }

   public TopicStreamerItemModel listener(Function1<? super String, Unit> value) {
      this.onMutation();
      this.listener = value;
      return this;
   }
}
