/*
 * Epoxy model that builds a BookRightItem view in code and puts a book, a recommend, a sensorData
 * value and four callback functions onto it. A controller fills it through chained setters, which
 * mark the required fields in assignedFlags, and addTo refuses the model unless book, sensorData
 * and recommend were all set. On bind the values go to the view, all at once or, after a previous
 * model of this type, only those that changed. handlePostBind then has the view run bind().
 * Visibility state changes are turned into calls of the view's visible and full-visible callbacks,
 * each given the view's sensorData.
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
import java.util.Objects;

import app.model2.Book;
import app.model2.StoreRecommend;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import net.lorrefen.freenovel.app.home.ItemSensorData;

public class BookRightItemModel extends EpoxyModel implements GeneratedModel, BookListLiteItemListener {
   /**
    * Bits mark which required setters ran: 0 for recommend, 1 for sensorData, 2 for book. The
    * listener setters set no bit, so every callback may stay null.
    */
   public final BitSet assignedFlags = new BitSet(7);
   @NonNull
   public StoreRecommend recommend;
   @NonNull
   public ItemSensorData sensorData;
   @NonNull
   public Book book;
   /**
    * The four callbacks count only by whether they are null, in equals, in hashCode and in the
    * diffing bind.
    */
   public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleListener = null;
   public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleListener = null;
   public Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener = null;
   public Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> audioListener = null;

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // The checks run book, then sensorData, then recommend, so with none of them set the message
      // names book.
      if (!this.assignedFlags.get(2)) {
         throw new IllegalStateException("A value is required for book");
      } else if (!this.assignedFlags.get(1)) {
         throw new IllegalStateException("A value is required for sensorData");
      } else if (!this.assignedFlags.get(0)) {
         throw new IllegalStateException("A value is required for recommend");
      }
   }

   @Override
   public void bind(Object object) {
      this.bind((BookRightItem)object);
   }

   @Override
   public View buildView(ViewGroup parent) {
      Context context = parent.getContext();
      BookRightItem view = new BookRightItem(context);
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the item takes the parent's full width and as
      // much height as its content needs.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   @Override
   public boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof BookRightItemModel)) {
         return false;
      } else if (!super.equals(object)) {
         return false;
      } else {
         BookRightItemModel other = (BookRightItemModel)object;
         StoreRecommend recommend = this.recommend;
         if (recommend != null ? !recommend.equals(other.recommend) : other.recommend != null) {
            return false;
         }

         ItemSensorData sensorData = this.sensorData;
         if (sensorData != null ? !sensorData.equals(other.sensorData) : other.sensorData != null) {
            return false;
         }

         Book book = this.book;
         if (book != null ? !book.equals(other.book) : other.book != null) {
            return false;
         }

         // Two models holding different non-null lambdas stay equal here, so replacing one lambda
         // with another is not a change that Epoxy's diff sees.
         if ((this.visibleListener == null) != (other.visibleListener == null)) {
            return false;
         }

         if ((this.fullVisibleListener == null) != (other.fullVisibleListener == null)) {
            return false;
         }

         if ((this.listener == null) != (other.listener == null)) {
            return false;
         }

         return (this.audioListener == null) == (other.audioListener == null);
      }
   }

   @Override
   @LayoutRes
   public int getDefaultLayout() {
      // The view comes from buildView, so there is no layout resource, and asking for one throws.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Returning the whole span count makes the item fill a full grid row; with 3 spans it takes
      // all 3.
      return totalSpanCount;
   }

   @Override
   public int getViewType() {
      return 0;
   }

   @Override
   public int hashCode() {
      // Follows equals: the three data fields add their own hashes, while each listener adds only
      // 1 when set and 0 when null. Each of the four zero terms adds only a further factor of 31,
      // and the arithmetic wraps as int.
      int result = super.hashCode() * 31;
      StoreRecommend recommend = this.recommend;
      result = (((((result + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (recommend != null ? recommend.hashCode() : 0)) * 31;
      ItemSensorData sensorData = this.sensorData;
      result = (result + (sensorData != null ? sensorData.hashCode() : 0)) * 31;
      Book book = this.book;
      return ((((result + (book != null ? book.hashCode() : 0)) * 31 + (this.visibleListener != null ? 1 : 0)) * 31
            + (this.fullVisibleListener != null ? 1 : 0)) * 31 + (this.listener != null ? 1 : 0)) * 31
            + (this.audioListener != null ? 1 : 0);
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
      BookRightItem item = (BookRightItem)object;
      String name = item.getBook().getName();
      int id = item.getBook().getId();
      System.identityHashCode(item);
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, Object object) {
      BookRightItem item = (BookRightItem)object;
      Objects.requireNonNull(item);
      // States 3/4 are Epoxy's unfocused / full-impression visibility, 5/6 partial-impression visible / invisible.
      switch(visibilityState) {
      case 0: {
         String name = item.getBook().getName();
         int id = item.getBook().getId();
         break;
      }
      case 1: {
         String name = item.getBook().getName();
         int id = item.getBook().getId();
         break;
      }
      case 2: {
         String name = item.getBook().getName();
         int id = item.getBook().getId();
         break;
      }
      // Unfocused visible (3) reports false and full impression (4) reports true to the
      // full-visible callback; the call is skipped when the view holds no callback.
      case 3: {
         Function2 callback = item.getFullVisibleChangeListener();
         if (callback != null) {
            callback.invoke(Boolean.FALSE, item.getSensorData());
         }
         String name = item.getBook().getName();
         int id = item.getBook().getId();
         break;
      }
      case 4: {
         Function2 callback = item.getFullVisibleChangeListener();
         if (callback != null) {
            callback.invoke(Boolean.TRUE, item.getSensorData());
         }
         String name = item.getBook().getName();
         int id = item.getBook().getId();
         break;
      }
      // Partial impression visible (5) and invisible (6) send true and false to the plain visible
      // callback. States 0 to 2 fire no callback.
      case 5: {
         Function2 callback = item.getVisibleChangeListener();
         if (callback != null) {
            callback.invoke(Boolean.TRUE, item.getSensorData());
         }
         String name = item.getBook().getName();
         int id = item.getBook().getId();
         break;
      }
      case 6: {
         Function2 callback = item.getVisibleChangeListener();
         if (callback != null) {
            callback.invoke(Boolean.FALSE, item.getSensorData());
         }
         String name = item.getBook().getName();
         int id = item.getBook().getId();
         break;
      }
      default:
         break;
      }

      // The base call runs after any callback, whatever the state.
      super.onVisibilityStateChanged(visibilityState, item);
   }

   @Override
   public void handlePostBind(Object object, int position) {
      BookRightItem item = (BookRightItem)object;
      // Epoxy calls this after bind, so when item.bind() runs the view already holds book,
      // sensorData, recommend and the listeners. The check throws if the model was changed during
      // bind.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      item.bind();
   }

   @Override
   public EpoxyModel reset() {
      // With every bit cleared, addTo fails again until book, sensorData and recommend are set
      // anew.
      this.assignedFlags.clear();
      this.recommend = null;
      this.sensorData = null;
      this.book = null;
      this.visibleListener = null;
      this.fullVisibleListener = null;
      this.listener = null;
      this.audioListener = null;
      super.reset();
      return this;
   }

   @Override
   public EpoxyModel show() {
      super.show();
      return this;
   }

   @Override
   public BookRightItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   @Override
   public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
      BookRightItem item = (BookRightItem)object;
      // Runs before bind and throws if the model's state changed after it was added to the
      // controller.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("BookRightItemModel_{recommend_StoreRecommend=");
      builder.append(this.recommend);
      builder.append(", sensorData_ItemSensorData=");
      builder.append(this.sensorData);
      builder.append(", book_Book=");
      builder.append(this.book);
      builder.append("}");
      builder.append(super.toString());
      return builder.toString();
   }

   /**
    * Copies every value and listener onto the view without comparing. This path serves a first
    * bind or a previous model of another type.
    */
   public void bind(BookRightItem item) {
      super.bind(item);
      item.setVisibleChangeListener(this.visibleListener);
      item.setFullVisibleChangeListener(this.fullVisibleListener);
      item.book = this.book;
      item.sensorData = this.sensorData;
      item.setListener(this.listener);
      item.recommend = this.recommend;
      item.setAudioListener(this.audioListener);
   }

   @Override
   public void unbind(Object object) {
      BookRightItem item = (BookRightItem)object;
      super.unbind(item);
      // Only the callbacks are cleared. The book, sensorData and recommend values stay on the view
      // until the next bind overwrites them.
      item.setVisibleChangeListener(null);
      item.setFullVisibleChangeListener(null);
      item.setListener(null);
      item.setAudioListener(null);
   }

   public BookRightItemModel book(@NonNull Book book) {
      // The null check comes before the flag is set, so a rejected call leaves the model
      // unchanged.
      if (book != null) {
         this.assignedFlags.set(2);
         // onMutation runs before the write so that Epoxy's debug validation can reject changes to
         // a model already added to a controller.
         this.onMutation();
         this.book = book;
         return this;
      } else {
         throw new IllegalArgumentException("book cannot be null");
      }
   }

   public BookRightItemModel setIdSequence(@Nullable CharSequence key) {
      super.id(key);
      return this;
   }

   public BookRightItemModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   @Override
   public void bind(Object object, EpoxyModel previousModel) {
      BookRightItem item = (BookRightItem)object;
      // A previous model of another type gets a full bind. Otherwise data fields are copied only
      // when they differ by equals, and a listener only when its nullness changed, so a new
      // non-null lambda that replaces an old one is not set here.
      if (!(previousModel instanceof BookRightItemModel)) {
         this.bind(item);
      } else {
         BookRightItemModel other = (BookRightItemModel)previousModel;
         super.bind(item);
         Function2<? super Boolean, ? super ItemSensorData, Unit> visibleListener = this.visibleListener;
         if ((visibleListener == null) != (other.visibleListener == null)) {
            item.setVisibleChangeListener(visibleListener);
         }

         Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleListener = this.fullVisibleListener;
         if ((fullVisibleListener == null) != (other.fullVisibleListener == null)) {
            item.setFullVisibleChangeListener(fullVisibleListener);
         }

         Book book = this.book;
         if (book != null ? !book.equals(other.book) : other.book != null) {
            item.book = this.book;
         }

         ItemSensorData sensorData = this.sensorData;
         if (sensorData != null ? !sensorData.equals(other.sensorData) : other.sensorData != null) {
            item.sensorData = this.sensorData;
         }

         Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener = this.listener;
         if ((listener == null) != (other.listener == null)) {
            item.setListener(listener);
         }

         StoreRecommend recommend = this.recommend;
         if (recommend != null ? !recommend.equals(other.recommend) : other.recommend != null) {
            item.recommend = this.recommend;
         }

         Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> audioListener = this.audioListener;
         if ((audioListener == null) != (other.audioListener == null)) {
            item.setAudioListener(audioListener);
         }
      }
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
   public BookRightItemModel id(@Nullable CharSequence key) {
      super.id(key);
      return this;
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

    public BookRightItemModel recommend(@NonNull StoreRecommend value) {
        // Unlike book, there is no null check, so a null value still sets bit 0 and passes addTo.
        this.assignedFlags.set(0);
        onMutation();
        this.recommend = value;
        return this;
    }

    public BookRightItemModel sensorData(@NonNull ItemSensorData value) {
        this.assignedFlags.set(1);
        onMutation();
        this.sensorData = value;
        return this;
    }

    public BookRightItemModel listener(Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, kotlin.Unit> value) {
        // The callback setters mark no flag, so addTo never requires them.
        onMutation();
        this.listener = value;
        return this;
    }

    public BookRightItemModel audioListener(Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, kotlin.Unit> value) {
        onMutation();
        this.audioListener = value;
        return this;
    }

    public BookRightItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> value) {
        onMutation();
        this.visibleListener = value;
        return this;
    }

    public BookRightItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> value) {
        onMutation();
        this.fullVisibleListener = value;
        return this;
    }
}
