/*
 * Describes one full-width book card for an Epoxy list. Callers fill it through chained setters
 * and add it to a controller; Epoxy then builds a BookGridItem in code and copies the model's
 * fields onto it. The book, recommend and sensorData setters each mark a bit in assignedFlags, and
 * addTo refuses the model if any of the three is missing. Binding either copies everything or,
 * given the previously bound model, only what differs, and the view's bindData runs after each
 * bind. Visibility states reported by Epoxy become calls on the listeners stored on the view,
 * passing the view's sensor data.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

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

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import app.model2.Book;
import app.model2.StoreRecommend;
import net.lorrefen.freenovel.app.home.ItemSensorData;

public class BookGridItemModel extends EpoxyModel implements GeneratedModel, HomeItemModelBuilder {
    // Tracks which required attributes (book, recommend, sensorData) have been set.
    public final BitSet assignedFlags = new BitSet(8);
    /**
     * Starts as null despite the annotation; addTo only checks that the setter was called, and
     * equals, hashCode and the diffing bind all handle a null value.
     */
    @NonNull
    public Book book;
    @NonNull
    public StoreRecommend recommend;
    @NonNull
    public ItemSensorData sensorData;
    /**
     * Stored, compared in equals and hashCode and printed by toString, but neither bind copies it
     * onto the view.
     */
    public int realPos;
    /**
     * Reaches the view through bind and is then invoked from there with true for visibility state
     * 5 and false for state 6, together with the view's sensor data.
     */
    public Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> visibleChangeListener;
    /**
     * Invoked through the view with true for visibility state 4 and false for state 3.
     */
    public Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> fullVisibleChangeListener;
    /**
     * Handed to the view as is; this class never invokes listener or audioListener itself, and all
     * four listeners are compared only by whether they are null.
     */
    public Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, kotlin.Unit> listener;
    public Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, kotlin.Unit> audioListener;

    /**
     * The optional fields start empty, and the three required ones stay null until their setters
     * run.
     */
    public BookGridItemModel() {
        super();
        this.realPos = 0;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
        this.listener = null;
        this.audioListener = null;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!(this.assignedFlags.get(0))) {
            throw new IllegalStateException("A value is required for book");
        } else if (!(this.assignedFlags.get(2))) {
            throw new IllegalStateException("A value is required for sensorData");
        } else if (!(this.assignedFlags.get(1))) {
            throw new IllegalStateException("A value is required for recommend");
        } else {
            return;
        }
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // There is no XML layout: views come from buildView, so any request for a layout resource
        // is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        BookGridItem bookGridItem = (BookGridItem) view;
        Objects.requireNonNull(bookGridItem.getBook());
        Objects.requireNonNull(bookGridItem.getBook());
        System.identityHashCode(bookGridItem);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, bookGridItem);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object view) {
        BookGridItem bookGridItem = (BookGridItem) view;
        Objects.requireNonNull(bookGridItem);
        if (visibilityState == 0) {
            Objects.requireNonNull(bookGridItem.getBook());
            Objects.requireNonNull(bookGridItem.getBook());
        } else if (visibilityState == 1) {
            Objects.requireNonNull(bookGridItem.getBook());
            Objects.requireNonNull(bookGridItem.getBook());
        } else if (visibilityState == 2) {
            Objects.requireNonNull(bookGridItem.getBook());
            Objects.requireNonNull(bookGridItem.getBook());
        } else if (visibilityState != 3) {
            if (visibilityState == 4) {
                // Listeners are read from the view, not from this model, so they are whatever the
                // last bind or unbind left there; a null listener is skipped.
                Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> fullListener = bookGridItem.getFullVisibleChangeListener();
                if (fullListener != null) {
                    fullListener.invoke(Boolean.TRUE, bookGridItem.getSensorData());
                }
                Objects.requireNonNull(bookGridItem.getBook());
                Objects.requireNonNull(bookGridItem.getBook());
            } else if (visibilityState == 5) {
                Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> visibleListener = bookGridItem.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.TRUE, bookGridItem.getSensorData());
                }
                Objects.requireNonNull(bookGridItem.getBook());
                Objects.requireNonNull(bookGridItem.getBook());
            } else if (visibilityState != 6) {
            } else {
                Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> visibleListener = bookGridItem.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.FALSE, bookGridItem.getSensorData());
                }
                Objects.requireNonNull(bookGridItem.getBook());
                Objects.requireNonNull(bookGridItem.getBook());
            }
        } else {
            Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> fullListener = bookGridItem.getFullVisibleChangeListener();
            if (fullListener != null) {
                fullListener.invoke(Boolean.FALSE, bookGridItem.getSensorData());
            }
            Objects.requireNonNull(bookGridItem.getBook());
            Objects.requireNonNull(bookGridItem.getBook());
        }
        super.onVisibilityStateChanged(visibilityState, bookGridItem);
    }

    @Override
    public void bind(Object view) {
        // Epoxy passes the view untyped, and the cast assumes it was created by buildView.
        bind((BookGridItem) view);
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card takes the full width of its
        // parent and sizes its height to its content.
        BookGridItem bookGridItem = new BookGridItem(viewGroup.getContext());
        bookGridItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return bookGridItem;
    }

    @Override
    public BookGridItemModel id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence charSequence, @Nullable CharSequence[] keys) {
        super.id(charSequence, keys);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable Number[] numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public EpoxyModel layout(@LayoutRes int layoutRes) {
        // Views are built in code, so a layout resource can never be set.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel reset() {
        this.assignedFlags.clear();
        this.book = null;
        this.recommend = null;
        this.sensorData = null;
        this.realPos = 0;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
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
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public HomeItemModelBuilder setId(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public BookGridItemModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public BookGridItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object view, int position) {
        BookGridItem bookGridItem = (BookGridItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Object view, int position) {
        BookGridItem bookGridItem = (BookGridItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        bookGridItem.bindData();
    }

    /**
     * Calls the base bind first, then copies every field except realPos onto the view.
     */
    public void bind(BookGridItem bookGridItem) {
        super.bind((Object) bookGridItem);
        bookGridItem.setVisibleChangeListener(this.visibleChangeListener);
        bookGridItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        bookGridItem.book = this.book;
        bookGridItem.sensorData = this.sensorData;
        bookGridItem.setListener(this.listener);
        bookGridItem.recommend = this.recommend;
        bookGridItem.setAudioListener(this.audioListener);
    }

    @Override
    public void unbind(Object view) {
        BookGridItem bookGridItem = (BookGridItem) view;
        super.unbind((Object) bookGridItem);
        bookGridItem.setVisibleChangeListener(null);
        bookGridItem.setFullVisibleChangeListener(null);
        bookGridItem.setListener(null);
        bookGridItem.setAudioListener(null);
    }

    @Override
    public void bind(Object view, EpoxyModel previousModel) {
        BookGridItem bookGridItem = (BookGridItem) view;
        if (!(previousModel instanceof BookGridItemModel)) {
            bind(bookGridItem);
            return;
        }
        BookGridItemModel bookGridItemModel = (BookGridItemModel) previousModel;
        super.bind((Object) bookGridItem);
        // A listener counts as changed only when one side is null and the other is not, matching
        // equals and hashCode, so swapping one non-null listener for another leaves the view's
        // listener in place.
        Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> visibleListener = this.visibleChangeListener;
        if (((visibleListener == null) ? 1 : 0) != ((bookGridItemModel.visibleChangeListener == null) ? 1 : 0)) {
            bookGridItem.setVisibleChangeListener(visibleListener);
        }
        Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> fullListener = this.fullVisibleChangeListener;
        if (((fullListener == null) ? 1 : 0) != ((bookGridItemModel.fullVisibleChangeListener == null) ? 1 : 0)) {
            bookGridItem.setFullVisibleChangeListener(fullListener);
        }
        // Data fields are compared with equals; for example, the same book with an unequal
        // recommend reassigns only the view's recommend.
        Book currentBook = this.book;
        if (currentBook == null) {
            if (bookGridItemModel.book != null) {
                bookGridItem.book = book;
            }
        } else if (!currentBook.equals(bookGridItemModel.book)) {
            bookGridItem.book = this.book;
        }
        ItemSensorData itemSensorData = this.sensorData;
        if (itemSensorData == null) {
            if (bookGridItemModel.sensorData != null) {
                bookGridItem.sensorData = this.sensorData;
            }
        } else if (!itemSensorData.equals(bookGridItemModel.sensorData)) {
            bookGridItem.sensorData = this.sensorData;
        }
        Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, kotlin.Unit> itemListener = this.listener;
        if (((itemListener == null) ? 1 : 0) != ((bookGridItemModel.listener == null) ? 1 : 0)) {
            bookGridItem.setListener(itemListener);
        }
        StoreRecommend storeRecommend = this.recommend;
        if (storeRecommend == null) {
            if (bookGridItemModel.recommend != null) {
                bookGridItem.recommend = recommend;
            }
        } else if (!storeRecommend.equals(bookGridItemModel.recommend)) {
            bookGridItem.recommend = this.recommend;
        }
        Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, kotlin.Unit> audioItemListener = this.audioListener;
        if (((audioItemListener == null) ? 1 : 0) != ((bookGridItemModel.audioListener == null) ? 1 : 0)) {
            bookGridItem.setAudioListener(audioItemListener);
        }
        // A different realPos causes nothing beyond a null check on the view.
        if (this.realPos != bookGridItemModel.realPos) {
            Objects.requireNonNull(bookGridItem);
        }
    }

    @Override
    public BookGridItemModel audioListener(Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, kotlin.Unit> listener) {
        // onMutation runs before each assignment so the Epoxy base class is told of every change
        // to the model.
        onMutation();
        this.audioListener = listener;
        return this;
    }

    @Override
    public BookGridItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> listener) {
        onMutation();
        this.fullVisibleChangeListener = listener;
        return this;
    }

    @Override
    public BookGridItemModel listener(Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, kotlin.Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public BookGridItemModel realPos(int realPos) {
        onMutation();
        this.realPos = realPos;
        return this;
    }

    @Override
    public BookGridItemModel recommend(@NonNull StoreRecommend storeRecommend) {
        this.assignedFlags.set(1);
        onMutation();
        this.recommend = storeRecommend;
        return this;
    }

    @Override
    public BookGridItemModel book(@NonNull Book book) {
        this.assignedFlags.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    @Override
    public BookGridItemModel sensorData(@NonNull ItemSensorData itemSensorData) {
        this.assignedFlags.set(2);
        onMutation();
        this.sensorData = itemSensorData;
        return this;
    }

    @Override
    public BookGridItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> listener) {
        onMutation();
        this.visibleChangeListener = listener;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BookGridItemModel_{book_Book=");
        builder.append(this.book);
        builder.append(", recommend_StoreRecommend=");
        builder.append(this.recommend);
        builder.append(", sensorData_ItemSensorData=");
        builder.append(this.sensorData);
        builder.append(", realPos_Int=");
        builder.append(this.realPos);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof BookGridItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        BookGridItemModel bookGridItemModel = (BookGridItemModel) object;
        Objects.requireNonNull(bookGridItemModel);
        Book currentBook = this.book;
        if (currentBook == null ? bookGridItemModel.book != null : !currentBook.equals(bookGridItemModel.book)) {
            return false;
        }
        StoreRecommend storeRecommend = this.recommend;
        if (storeRecommend == null ? bookGridItemModel.recommend != null : !storeRecommend.equals(bookGridItemModel.recommend)) {
            return false;
        }
        ItemSensorData itemSensorData = this.sensorData;
        if (itemSensorData == null ? bookGridItemModel.sensorData != null : !itemSensorData.equals(bookGridItemModel.sensorData)) {
            return false;
        }
        if (this.realPos != bookGridItemModel.realPos) {
            return false;
        }
        if (((this.visibleChangeListener == null) ? 1 : 0) != ((bookGridItemModel.visibleChangeListener == null) ? 1 : 0)) {
            return false;
        }
        if (((this.fullVisibleChangeListener == null) ? 1 : 0) != ((bookGridItemModel.fullVisibleChangeListener == null) ? 1 : 0)) {
            return false;
        }
        if (((this.listener == null) ? 1 : 0) != ((bookGridItemModel.listener == null) ? 1 : 0)) {
            return false;
        }
        return ((this.audioListener == null) ? 1 : 0) == ((bookGridItemModel.audioListener == null) ? 1 : 0);
    }

    @Override
    public int hashCode() {
        int baseHash = (((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
        Book currentBook = this.book;
        int withBook = (baseHash * 31) + (currentBook != null ? currentBook.hashCode() : 0);
        StoreRecommend storeRecommend = this.recommend;
        int withRecommend = (withBook * 31) + (storeRecommend != null ? storeRecommend.hashCode() : 0);
        ItemSensorData itemSensorData = this.sensorData;
        return (((((((((((withRecommend * 31) + (itemSensorData != null ? itemSensorData.hashCode() : 0)) * 31) + this.realPos) * 31) + ((this.visibleChangeListener != null) ? 1 : 0)) * 31) + ((this.fullVisibleChangeListener != null) ? 1 : 0)) * 31) + ((this.listener != null) ? 1 : 0)) * 31) + ((this.audioListener != null) ? 1 : 0);
    }
}
