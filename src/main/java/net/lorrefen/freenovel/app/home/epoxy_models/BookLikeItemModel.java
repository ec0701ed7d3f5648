/*
 * Describes one full-width BookLikeItem row for an Epoxy list, with the same flow as the grid
 * model but without a recommend, a position or a full-visible listener of its own. Callers chain
 * the required book and sensorData, which are tracked in assignedFlags, plus optional listeners,
 * and then add the model to a controller. Binding copies the fields onto a view built in code,
 * either fully or only where they differ from the previous model, and bindData runs on the view
 * afterwards. Visibility states from Epoxy are forwarded to the listeners the view holds.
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
import app.model2.Book;
import net.lorrefen.freenovel.app.home.ItemSensorData;

public class BookLikeItemModel extends EpoxyModel implements GeneratedModel, BookLikeItemModelBuilder {
    // Tracks which required attributes (book, sensorData) have been set.
    public final BitSet assignedFlags = new BitSet(7);
    @NonNull
    public Book book;
    @NonNull
    public ItemSensorData sensorData;
    /**
     * Passed to the view by bind and cleared by unbind; this class never invokes listener or
     * audioListener itself.
     */
    public Function2<? super Book, ? super ItemSensorData, kotlin.Unit> listener;
    public Function2<? super Book, ? super ItemSensorData, kotlin.Unit> audioListener;
    /**
     * Invoked through the view with true for visibility state 5 and false for state 6; like the
     * other listeners, it is compared only by whether it is null.
     */
    public Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> visibleChangeListener;

    /**
     * The listeners start empty, and book and sensorData stay null until their setters run.
     */
    public BookLikeItemModel() {
        super();
        this.listener = null;
        this.audioListener = null;
        this.visibleChangeListener = null;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!(this.assignedFlags.get(0))) {
            throw new IllegalStateException("A value is required for book");
        } else if (!(this.assignedFlags.get(1))) {
            throw new IllegalStateException("A value is required for sensorData");
        }
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // No XML layout exists for this row; buildView creates the view in code.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        BookLikeItem bookLikeItem = (BookLikeItem) view;
        Objects.requireNonNull(bookLikeItem.getBook());
        Objects.requireNonNull(bookLikeItem.getBook());
        System.identityHashCode(bookLikeItem);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, bookLikeItem);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object view) {
        BookLikeItem bookLikeItem = (BookLikeItem) view;
        Objects.requireNonNull(bookLikeItem);
        if (visibilityState == 0) {
            Objects.requireNonNull(bookLikeItem.getBook());
            Objects.requireNonNull(bookLikeItem.getBook());
        } else if (visibilityState == 1) {
            Objects.requireNonNull(bookLikeItem.getBook());
            Objects.requireNonNull(bookLikeItem.getBook());
        } else if (visibilityState == 2) {
            Objects.requireNonNull(bookLikeItem.getBook());
            Objects.requireNonNull(bookLikeItem.getBook());
        } else if (visibilityState != 3) {
            if (visibilityState == 4) {
                Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> fullListener = bookLikeItem.getFullVisibleChangeListener();
                if (fullListener != null) {
                    fullListener.invoke(Boolean.TRUE, bookLikeItem.getSensorData());
                }
                Objects.requireNonNull(bookLikeItem.getBook());
                Objects.requireNonNull(bookLikeItem.getBook());
            } else if (visibilityState == 5) {
                Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> visibleListener = bookLikeItem.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.TRUE, bookLikeItem.getSensorData());
                }
                Objects.requireNonNull(bookLikeItem.getBook());
                Objects.requireNonNull(bookLikeItem.getBook());
            } else if (visibilityState != 6) {
            } else {
                Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> visibleListener = bookLikeItem.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.FALSE, bookLikeItem.getSensorData());
                }
                Objects.requireNonNull(bookLikeItem.getBook());
                Objects.requireNonNull(bookLikeItem.getBook());
            }
        } else {
            Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> fullListener = bookLikeItem.getFullVisibleChangeListener();
            if (fullListener != null) {
                fullListener.invoke(Boolean.FALSE, bookLikeItem.getSensorData());
            }
            Objects.requireNonNull(bookLikeItem.getBook());
            Objects.requireNonNull(bookLikeItem.getBook());
        }
        super.onVisibilityStateChanged(visibilityState, bookLikeItem);
    }

    @Override
    public void bind(Object view) {
        // The cast assumes the view came from buildView.
        bind((BookLikeItem) view);
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full parent width, and height that wraps
        // the content.
        BookLikeItem bookLikeItem = new BookLikeItem(viewGroup.getContext());
        bookLikeItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return bookLikeItem;
    }

    @Override
    public BookLikeItemModel id(@Nullable CharSequence charSequence) {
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
        // Always throws, because the row is built in code.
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
        this.sensorData = null;
        this.listener = null;
        this.audioListener = null;
        this.visibleChangeListener = null;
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

    /**
     * Chainable alias for id(CharSequence) that returns this concrete type.
     */
    public BookLikeItemModel withId(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Same effect as spanSizeOverride; only the name differs.
     */
    public BookLikeItemModel withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public BookLikeItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object view, int position) {
        BookLikeItem bookLikeItem = (BookLikeItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Object view, int position) {
        BookLikeItem bookLikeItem = (BookLikeItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        bookLikeItem.bindData();
    }

    /**
     * Clears the view's full-visible listener because this model has none, then copies book,
     * sensorData and the other three listeners.
     */
    public void bind(BookLikeItem bookLikeItem) {
        super.bind((Object) bookLikeItem);
        bookLikeItem.setVisibleChangeListener(this.visibleChangeListener);
        bookLikeItem.setFullVisibleChangeListener(null);
        bookLikeItem.book = this.book;
        bookLikeItem.sensorData = this.sensorData;
        bookLikeItem.setListener(this.listener);
        bookLikeItem.setAudioListener(this.audioListener);
    }

    @Override
    public void unbind(Object view) {
        BookLikeItem bookLikeItem = (BookLikeItem) view;
        super.unbind((Object) bookLikeItem);
        bookLikeItem.setListener(null);
        bookLikeItem.setAudioListener(null);
        bookLikeItem.setVisibleChangeListener(null);
        bookLikeItem.setFullVisibleChangeListener(null);
    }

    @Override
    public void bind(Object view, EpoxyModel previousModel) {
        BookLikeItem bookLikeItem = (BookLikeItem) view;
        if (!(previousModel instanceof BookLikeItemModel)) {
            bind(bookLikeItem);
            return;
        }
        BookLikeItemModel bookLikeItemModel = (BookLikeItemModel) previousModel;
        super.bind((Object) bookLikeItem);
        // Only a null versus non-null difference counts as a change, so replacing one set listener
        // with another keeps the old one on the view.
        Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> visibleListener = this.visibleChangeListener;
        if (((visibleListener == null) ? 1 : 0) != ((bookLikeItemModel.visibleChangeListener == null) ? 1 : 0)) {
            bookLikeItem.setVisibleChangeListener(visibleListener);
        }
        // Book and sensor data are compared with equals and reassigned only when unequal.
        Book currentBook = this.book;
        if (currentBook == null) {
            if (bookLikeItemModel.book != null) {
                bookLikeItem.book = book;
            }
        } else if (!currentBook.equals(bookLikeItemModel.book)) {
            bookLikeItem.book = this.book;
        }
        ItemSensorData itemSensorData = this.sensorData;
        if (itemSensorData == null) {
            if (bookLikeItemModel.sensorData != null) {
                bookLikeItem.sensorData = this.sensorData;
            }
        } else if (!itemSensorData.equals(bookLikeItemModel.sensorData)) {
            bookLikeItem.sensorData = this.sensorData;
        }
        Function2<? super Book, ? super ItemSensorData, kotlin.Unit> bookListener = this.listener;
        if (((bookListener == null) ? 1 : 0) != ((bookLikeItemModel.listener == null) ? 1 : 0)) {
            bookLikeItem.setListener(bookListener);
        }
        Function2<? super Book, ? super ItemSensorData, kotlin.Unit> audioBookListener = this.audioListener;
        if (((audioBookListener == null) ? 1 : 0) != ((bookLikeItemModel.audioListener == null) ? 1 : 0)) {
            bookLikeItem.setAudioListener(audioBookListener);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BookLikeItemModel_{book_Book=");
        builder.append(this.book);
        builder.append(", sensorData_ItemSensorData=");
        builder.append(this.sensorData);
        builder.append(", realPos_Int=");
        builder.append(0);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof BookLikeItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        BookLikeItemModel bookLikeItemModel = (BookLikeItemModel) object;
        Objects.requireNonNull(bookLikeItemModel);
        Book currentBook = this.book;
        if (currentBook == null ? bookLikeItemModel.book != null : !currentBook.equals(bookLikeItemModel.book)) {
            return false;
        }
        ItemSensorData itemSensorData = this.sensorData;
        if (itemSensorData == null ? bookLikeItemModel.sensorData != null : !itemSensorData.equals(bookLikeItemModel.sensorData)) {
            return false;
        }
        if (((this.listener == null) ? 1 : 0) != ((bookLikeItemModel.listener == null) ? 1 : 0)) {
            return false;
        }
        if (((this.audioListener == null) ? 1 : 0) != ((bookLikeItemModel.audioListener == null) ? 1 : 0)) {
            return false;
        }
        return ((this.visibleChangeListener == null) ? 1 : 0) == ((bookLikeItemModel.visibleChangeListener == null) ? 1 : 0);
    }

    @Override
    public int hashCode() {
        int baseHash = (((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
        Book currentBook = this.book;
        int withBook = (baseHash * 31) + (currentBook != null ? currentBook.hashCode() : 0);
        ItemSensorData itemSensorData = this.sensorData;
        return (((((((((withBook * 31) + (itemSensorData != null ? itemSensorData.hashCode() : 0)) * 31) + 0) * 31) + ((this.listener != null) ? 1 : 0)) * 31) + ((this.audioListener != null) ? 1 : 0)) * 31) + ((this.visibleChangeListener != null ? 1 : 0) * 31) + 0;
    }

    public BookLikeItemModel book(@NonNull Book value) {
        // Sets bit 0 before onMutation and the assignment, so addTo accepts the model even if null
        // is passed.
        this.assignedFlags.set(0);
        onMutation();
        this.book = value;
        return this;
    }

    public BookLikeItemModel sensorData(@NonNull ItemSensorData value) {
        // Sets bit 1, which addTo checks after book.
        this.assignedFlags.set(1);
        onMutation();
        this.sensorData = value;
        return this;
    }

    public BookLikeItemModel listener(Function2<? super Book, ? super ItemSensorData, kotlin.Unit> value) {
        // Optional, so it sets no flag; onMutation still runs before the assignment.
        onMutation();
        this.listener = value;
        return this;
    }

    public BookLikeItemModel audioListener(Function2<? super Book, ? super ItemSensorData, kotlin.Unit> value) {
        onMutation();
        this.audioListener = value;
        return this;
    }

    public BookLikeItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> value) {
        onMutation();
        this.visibleChangeListener = value;
        return this;
    }
}
