/*
 * Describes one full-width book row for an Epoxy list. Callers set a book, a store recommendation
 * and sensor data through chained setters, and may also set a position and four optional
 * callbacks; the model is then added to an EpoxyController, which rejects it if any of the three
 * required values is missing. Epoxy builds a BookListLiteItem view in code. Either bind overload
 * copies the model's values onto that view, all at once or only those that differ from the model
 * previously bound there, and handlePostBind then calls the view's own bind. Visibility state
 * callbacks forward true or false, with the view's sensor data, to the listeners the view
 * currently holds.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import app.model2.Book;
import app.model2.StoreRecommend;
import net.lorrefen.freenovel.app.home.ItemSensorData;

public class BookListLiteItemModel extends EpoxyModel<BookListLiteItem> implements GeneratedModel<BookListLiteItem>, BookListLiteItemModelBuilder {
    /**
     * Bit 0 marks book as set, bit 1 recommend and bit 2 sensorData. addTo checks these bits
     * rather than the fields, and reset clears them; realPos and the listeners have no bit because
     * they are optional.
     */
    public final BitSet setFlags = new BitSet(8);
    @NonNull
    public Book book;
    @NonNull
    public StoreRecommend recommend;
    @NonNull
    public ItemSensorData sensorData;
    /**
     * Defaults to 0. It takes part in equals, hashCode and toString, but neither bind copies it to
     * the view, so changing it only makes this model unequal to the one before it.
     */
    public int realPos = 0;

    /**
     * Registers the model with the controller first and validates afterwards. The checks run in
     * the order book, sensorData, recommend, so a model with none of them set throws
     * IllegalStateException naming book.
     */
    @Override
    public void addTo(@NonNull EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time so the validation in handlePreBind and
        // handlePostBind can detect later mutation.
        addWithDebugValidation(controller);
        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!setFlags.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
        if (!setFlags.get(1)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    /**
     * Each id overload only returns this model for chaining; EpoxyModel computes the id itself.
     */
    @Override
    public EpoxyModel<BookListLiteItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<BookListLiteItem> id(long param0, long param1) {
        super.id(param0, param1);
        return this;
    }

    @Override
    public BookListLiteItemModel id(@Nullable CharSequence param0) {
        super.id(param0);
        return this;
    }

    @Override
    public EpoxyModel<BookListLiteItem> id(@Nullable CharSequence param0, long param1) {
        super.id(param0, param1);
        return this;
    }

    @Override
    public EpoxyModel<BookListLiteItem> id(@Nullable CharSequence param0, @Nullable CharSequence... param1) {
        super.id(param0, param1);
        return this;
    }

    @Override
    public EpoxyModel<BookListLiteItem> id(@Nullable Number... param0) {
        super.id(param0);
        return this;
    }

    /**
     * Always throws, because the view comes from buildView and a layout resource has no meaning
     * here; getDefaultLayout behaves the same way.
     */
    @Override
    public EpoxyModel<BookListLiteItem> layout(@LayoutRes int param0) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel<BookListLiteItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<BookListLiteItem> show(boolean param0) {
        super.show(param0);
        return this;
    }

    @Override
    public EpoxyModel<BookListLiteItem> hide() {
        super.hide();
        return this;
    }

    /**
     * Returns the model to its unset state by clearing every flag bit and nulling the required
     * values, so a reset model fails addTo until book, recommend and sensorData are set again.
     */
    @Override
    public EpoxyModel<BookListLiteItem> reset() {
        this.setFlags.clear();
        book = null;
        recommend = null;
        sensorData = null;
        realPos = 0;
        visibleChangeListener = null;
        fullVisibleChangeListener = null;
        listener = null;
        audioListener = null;
        super.reset();
        return this;
    }
    /**
     * Optional callback. Bind hands it to the view, and onVisibilityStateChanged later invokes the
     * view's copy, not this field.
     */
    public Function2<? super java.lang.Boolean, ? super ItemSensorData, Unit> visibleChangeListener = null;

    /**
     * Same as id(CharSequence) but typed as this model, so a chain can continue with its setters.
     */
    public BookListLiteItemModel id2(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Alias of spanSizeOverride that returns this model type.
     */
    public BookListLiteItemModel spanSize(@Nullable EpoxyModel.SpanSizeOverrideCallback c) {
        super.spanSizeOverride(c);
        return this;
    }

    @Override
    public BookListLiteItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Creates the item view in code, at full parent width with a height that wraps its content.
     */
    @Override
    public View buildView(ViewGroup parent) {
        FrameLayout frameLayout = new BookListLiteItem(parent.getContext());
        frameLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return frameLayout;
    }

    /**
     * Runs after bind has copied the values onto the view, so the view's bind can read book,
     * recommend, sensorData and the listeners. The validation first throws if the model's hashCode
     * changed during binding.
     */
    @Override
    public void handlePostBind(BookListLiteItem BookListLiteItem, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        BookListLiteItem.bind();
    }

    /**
     * Fails fast if the model was mutated after addTo, comparing against the state recorded at
     * that time.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, BookListLiteItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void onVisibilityChanged(float totalModelSize, float offsetPx, int currentVerticalOffsetPx, int height, @NonNull BookListLiteItem BookListLiteItem) {
        String bookName = BookListLiteItem.getBook().getName(); int bookId = BookListLiteItem.getBook().getId(); System.identityHashCode(BookListLiteItem);
        super.onVisibilityChanged(totalModelSize, offsetPx, currentVerticalOffsetPx, height, BookListLiteItem);
    }

    /**
     * Listeners and sensor data are read from the view, not from this model, so they are whatever
     * the last bind pushed. After unbind the listeners are null and no callback fires.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull BookListLiteItem BookListLiteItem) {
        // states 3 to 6 report visibility changes to the item's listeners
        switch (visibilityState) {
            case 0: {
                String bookName = BookListLiteItem.getBook().getName(); int bookId = BookListLiteItem.getBook().getId();
                break;
            }
            case 1: {
                String bookName = BookListLiteItem.getBook().getName(); int bookId = BookListLiteItem.getBook().getId();
                break;
            }
            case 2: {
                String bookName = BookListLiteItem.getBook().getName(); int bookId = BookListLiteItem.getBook().getId();
                break;
            }
            // State 3 calls the full-visibility listener with false and state 4 calls it with
            // true; states 5 and 6 call the visibility listener with true and false.
            case 3: {
                if (BookListLiteItem.getFullVisibleChangeListener()!=null) {
                    BookListLiteItem.getFullVisibleChangeListener().invoke(false, BookListLiteItem.getSensorData());
                }
                String bookName = BookListLiteItem.getBook().getName(); int bookId = BookListLiteItem.getBook().getId();
                break;
            }
            case 4: {
                if (BookListLiteItem.getFullVisibleChangeListener()!=null) {
                    BookListLiteItem.getFullVisibleChangeListener().invoke(true, BookListLiteItem.getSensorData());
                }
                String bookName = BookListLiteItem.getBook().getName(); int bookId = BookListLiteItem.getBook().getId();
                break;
            }
            case 5: {
                if (BookListLiteItem.getVisibleChangeListener()!=null) {
                    BookListLiteItem.getVisibleChangeListener().invoke(true, BookListLiteItem.getSensorData());
                }
                String bookName = BookListLiteItem.getBook().getName(); int bookId = BookListLiteItem.getBook().getId();
                break;
            }
            case 6: {
                if (BookListLiteItem.getVisibleChangeListener()!=null) {
                    BookListLiteItem.getVisibleChangeListener().invoke(false, BookListLiteItem.getSensorData());
                }
                String bookName = BookListLiteItem.getBook().getName(); int bookId = BookListLiteItem.getBook().getId();
                break;
            }
        }
        // The base call runs for every state, including any state that no case matches.
        super.onVisibilityStateChanged(visibilityState, BookListLiteItem);
    }

    /**
     * Called when Epoxy rebinds a view that last showed previousModel. A previous model of another
     * type gets the full bind; otherwise only changed values are pushed to the view.
     */
    @Override
    public void bind(final BookListLiteItem object, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof BookListLiteItemModel)) {
            bind(object);
            return;
        }
        BookListLiteItemModel that = (BookListLiteItemModel) previousModel;
        super.bind(object);
        // only push values that differ from the previously bound model
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            // Listeners are compared by nullness only, as in equals, so replacing one non-null
            // listener with another non-null listener leaves the view's earlier listener in place.
            object.setVisibleChangeListener(visibleChangeListener);
        }
        if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            object.setFullVisibleChangeListener(fullVisibleChangeListener);
        }
        Book book = this.book;
        // Null-safe comparison: if both are null nothing is pushed, and if only one is null or the
        // two are unequal, this model's value is assigned, even when that value is null.
        if (book != null ? !book.equals(that.book) : that.book != null) {
                object.book = book;
        }
        ItemSensorData sensorData = this.sensorData;
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
                object.sensorData = sensorData;
        }
        if ((listener == null) != (that.listener == null)) {
            object.setListener(listener);
        }
        StoreRecommend recommend = this.recommend;
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
                object.recommend = recommend;
        }
        if ((audioListener == null) != (that.audioListener == null)) {
            object.setAudioListener(audioListener);
        }
    }

    /**
     * Pushes every value, including nulls, to the view; this path serves a fresh view or a
     * previous model of another type.
     */
    @Override
    public void bind(final BookListLiteItem object) {
        super.bind(object);
        object.setVisibleChangeListener(visibleChangeListener);
        object.setFullVisibleChangeListener(fullVisibleChangeListener);
        object.book = book;
        object.sensorData = sensorData;
        object.setListener(listener);
        object.recommend = recommend;
        object.setAudioListener(audioListener);
    }

    /**
     * Drops only the four listeners so a recycled view holds no callbacks; book, recommend and
     * sensorData stay on the view until the next bind overwrites them.
     */
    @Override
    public void unbind(BookListLiteItem BookListLiteItem) {
        super.unbind(BookListLiteItem);
        BookListLiteItem.setVisibleChangeListener(null);
        BookListLiteItem.setFullVisibleChangeListener(null);
        BookListLiteItem.setListener(null);
        BookListLiteItem.setAudioListener(null);
    }

    /**
     * Zero lets Epoxy derive the view type from the model class, since there is no layout resource
     * to use.
     */
    @Override
    public int getViewType() {
        return 0;
    }

    /**
     * Always takes the whole row of a grid; with 3 spans per row this returns 3.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public String toString() {
        return "BookListLiteItemModel_{" +
                "book_Book=" + book +
                ", recommend_StoreRecommend=" + recommend +
                ", sensorData_ItemSensorData=" + sensorData +
                ", realPos_Int=" + realPos +
                "}" +
                super.toString();
    }

    /**
     * Epoxy uses this to decide whether a rebind is needed. Value fields are compared with equals,
     * realPos by number, and listeners only by whether they are null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BookListLiteItemModel)) return false;
        if (!super.equals(o)) return false;

        BookListLiteItemModel that = (BookListLiteItemModel) o;
        Book book = this.book;
        if (book != null ? !book.equals(that.book) : that.book != null) {
             return false;
        }
        StoreRecommend recommend = this.recommend;
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
             return false;
        }
        ItemSensorData sensorData = this.sensorData;
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
             return false;
        }
        if (realPos != that.realPos) {
            return false;
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
        }
        if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if ((audioListener == null) != (that.audioListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals: each listener adds 1 or 0, so two models that differ only in which non-null
     * listener they hold hash alike. The debug validation compares this value with the one
     * recorded at addTo.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (book != null ? book.hashCode() : 0);
        result = 31 * result + (recommend != null ? recommend.hashCode() : 0);
        result = 31 * result + (sensorData != null ? sensorData.hashCode() : 0);
        result = 31 * result + realPos;
        result = 31 * result + (visibleChangeListener != null ? 1 : 0);
        result = 31 * result + (fullVisibleChangeListener != null ? 1 : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (audioListener != null ? 1 : 0);
        return result;
    }
    /**
     * Optional; onVisibilityStateChanged invokes the view's copy with false in state 3 and true in
     * state 4.
     */
    public Function2<? super java.lang.Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener = null;
    /**
     * Optional callbacks that take a book, a recommendation, a string and sensor data. This model
     * never invokes them itself and only passes them on through setListener and setAudioListener.
     */
    public Function4<? super Book, ? super StoreRecommend, ? super java.lang.String, ? super ItemSensorData, Unit> listener = null;
    public Function4<? super Book, ? super StoreRecommend, ? super java.lang.String, ? super ItemSensorData, Unit> audioListener = null;

    /**
     * Sets bit 0 before assigning. onMutation runs before the field changes, so Epoxy can reject
     * edits to a model that was already added to a controller.
     */
    public BookListLiteItemModel book(@NonNull Book value) {
        this.setFlags.set(0);
        onMutation();
        this.book = value;
        return this;
    }

    /**
     * Sets bit 1, which is the recommend requirement that addTo checks.
     */
    public BookListLiteItemModel recommend(@NonNull StoreRecommend value) {
        this.setFlags.set(1);
        onMutation();
        this.recommend = value;
        return this;
    }

    /**
     * Sets bit 2, which is the sensorData requirement that addTo checks.
     */
    public BookListLiteItemModel sensorData(@NonNull ItemSensorData value) {
        this.setFlags.set(2);
        onMutation();
        this.sensorData = value;
        return this;
    }

    /**
     * Sets no flag bit, because realPos is optional and defaults to 0.
     */
    public BookListLiteItemModel realPos(int value) {
        onMutation();
        this.realPos = value;
        return this;
    }

    /**
     * Listener setters set no bit. Null is accepted, and on the next bind it clears the view's
     * callback if the previous one was non-null.
     */
    public BookListLiteItemModel listener(Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, kotlin.Unit> value) {
        onMutation();
        this.listener = value;
        return this;
    }

    public BookListLiteItemModel audioListener(Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, kotlin.Unit> value) {
        onMutation();
        this.audioListener = value;
        return this;
    }

    public BookListLiteItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> value) {
        onMutation();
        this.visibleChangeListener = value;
        return this;
    }

    public BookListLiteItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> value) {
        onMutation();
        this.fullVisibleChangeListener = value;
        return this;
    }
}
