/*
 * Puts a Book, its StoreRecommend and its ItemSensorData, plus four optional callbacks, onto a
 * BookListItem that Epoxy builds in code instead of inflating from a layout. Setters store each
 * value and call onMutation, and the three required ones also set a bit in assignedAttributes.
 * addTo refuses the model until book, recommend and sensorData are all set. bind copies the fields
 * onto the view, and then handlePostBind calls view.bind(). equals, hashCode and the partial bind
 * compare the data fields by value but compare the callbacks only by whether they are null, while
 * Epoxy's visibility events are passed on to listeners read back from the view.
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
import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import app.model2.Book;
import app.model2.StoreRecommend;
import net.lorrefen.freenovel.app.home.ItemSensorData;

/**
 * Epoxy model for a {@link BookListItem} view that is created in code.
 */
public class BookListItemModel extends EpoxyModel<BookListItem> implements GeneratedModel<BookListItem>, BookListItemModelBuilder {
    @NonNull
    public StoreRecommend recommend;
    @NonNull
    public ItemSensorData sensorData;
    @NonNull
    public Book book;
    // Bit 0: book, bit 1: recommend, bit 2: sensorData
    public final BitSet assignedAttributes = new BitSet(8);
    /**
     * Optional, with no bit in assignedAttributes; it only feeds equals, hashCode and toString,
     * and bind never copies it onto the view.
     */
    public int realPos = 0;
    public Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> visibleChangeListener = null;
    public Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> fullVisibleChangeListener = null;
    /**
     * Click callbacks take the book, the recommend, a String and the sensor data. They count only
     * as present or absent, so replacing one non-null lambda with another is not a change for
     * equals, hashCode or the partial bind.
     */
    public Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, kotlin.Unit> listener = null;
    public Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, kotlin.Unit> audioListener = null;

    @Override
    public BookListItemModel withId(@Nullable CharSequence id) {
        // Same effect as id(CharSequence), but the return type is this model so builder chains
        // keep their type.
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // These checks run after the model has already gone to the controller. They test book,
        // then sensorData, then recommend, so a model missing all three reports book first.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
        if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public BookListItemModel realPos(int realPos) {
        // onMutation runs before the write so Epoxy can reject changes made after the model was
        // added.
        onMutation();
        this.realPos = realPos;
        return this;
    }

    @Override
    public View buildView(ViewGroup parent) {
        FrameLayout layout = new BookListItem(parent.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each row fills the parent's
        // width and sizes its height to its content.
        layout.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return layout;
    }

    @Override
    public BookListItemModel withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public BookListItemModel recommend(@NonNull StoreRecommend recommend) {
        // Bit 1 marks recommend as supplied for the check in addTo.
        assignedAttributes.set(1);
        onMutation();
        this.recommend = recommend;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BookListItemModel)) return false;
        // super.equals covers Epoxy's own state, such as the id. The checks below use null-safe
        // value equality for the three data fields.
        if (!super.equals(o)) return false;
        BookListItemModel that = (BookListItemModel) o;
        if (book != null ? !book.equals(that.book) : that.book != null) return false;
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) return false;
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) return false;
        if (realPos != that.realPos) return false;
        // Listeners are compared by null-ness only, which matches hashCode adding 1 or 0 for each
        // of them.
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) return false;
        if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) return false;
        if ((listener == null) != (that.listener == null)) return false;
        return (audioListener == null) == (that.audioListener == null);
    }

    @Override
    public BookListItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    @Override
    public BookListItemModel sensorData(@NonNull ItemSensorData sensorData) {
        assignedAttributes.set(2);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return, and layout()
        // rejects one for the same reason.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public BookListItemModel audioListener(Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, kotlin.Unit> audioListener) {
        onMutation();
        this.audioListener = audioListener;
        return this;
    }

    @Override
    public int hashCode() {
        // The four zero terms only multiply the running value by 31. With every field null,
        // realPos 0 and no listeners, the result is super.hashCode() times 31 to the twelfth
        // power, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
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

    @Override
    public EpoxyModel<BookListItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<BookListItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public BookListItemModel listener(Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, kotlin.Unit> clickListener) {
        onMutation();
        this.listener = clickListener;
        return this;
    }

    @Override
    public BookListItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> fullVisibleChangeListener) {
        onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }

    @Override
    public EpoxyModel<BookListItem> layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public BookListItemModel book(@NonNull Book book) {
        assignedAttributes.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, @NonNull BookListItem view) {
        String name = view.getBook().getName();
        int id = view.getBook().getId();
        System.identityHashCode(view);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, view);
    }

    /**
     * Reports full and partial visibility changes to the view's listeners.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull BookListItem view) {
        // Listeners are read from the view, not from this model, so they are whatever bind last
        // set. State 3 sends false and state 4 sends true to the full-visibility listener, state 5
        // sends true and state 6 sends false to the partial one, and any other state calls no
        // listener.
        switch (visibilityState) {
            case 0:
                {
                    String name = view.getBook().getName();
                    int id = view.getBook().getId();
                    break;
                }
            case 1:
                {
                    String name1 = view.getBook().getName();
                    int id1 = view.getBook().getId();
                    break;
                }
            case 2:
                {
                    String name2 = view.getBook().getName();
                    int id2 = view.getBook().getId();
                    break;
                }
            case 3:
                {
                    Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> fn3 = view.getFullVisibleChangeListener();
                    if (fn3 != null) {
                        fn3.invoke(false, view.getSensorData());
                    }
                    String name4 = view.getBook().getName();
                    int id4 = view.getBook().getId();
                    break;
                }
            case 4:
                {
                    Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> fn1 = view.getFullVisibleChangeListener();
                    if (fn1 != null) {
                        fn1.invoke(true, view.getSensorData());
                    }
                    String name5 = view.getBook().getName();
                    int id5 = view.getBook().getId();
                    break;
                }
            case 5:
                {
                    Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> f1 = view.getVisibleChangeListener();
                    if (f1 != null) {
                        f1.invoke(true, view.getSensorData());
                    }
                    String name7 = view.getBook().getName();
                    int id7 = view.getBook().getId();
                    break;
                }
            case 6:
                {
                    Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> f2 = view.getVisibleChangeListener();
                    if (f2 != null) {
                        f2.invoke(false, view.getSensorData());
                    }
                    String name6 = view.getBook().getName();
                    int id6 = view.getBook().getId();
                    break;
                }
            default:
                break;
        }

        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void handlePostBind(BookListItem view, int position) {
        // Epoxy calls this after bind, so view.bind() sees every field already copied. First it
        // checks that the model's hash still matches the value recorded when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.bind();
    }

    @Override
    public EpoxyModel<BookListItem> reset() {
        // With the bits cleared, addTo fails again until book, recommend and sensorData are set
        // anew. super.reset runs last to clear Epoxy's own state.
        assignedAttributes.clear();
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

    @Override
    public EpoxyModel<BookListItem> show() {
        super.show();
        return this;
    }

    @Override
    public BookListItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BookListItem view, int position) {
        // Throws when any setter ran after the model was added, which shows up as a changed
        // hashCode.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public String toString() {
        // Prints only the data fields and realPos; the listeners are left out.
        return new StringBuilder("BookListItemModel_{book_Book=").append(book)
                .append(", recommend_StoreRecommend=").append(recommend).append(", sensorData_ItemSensorData=").append(sensorData)
                .append(", realPos_Int=").append(realPos).append("}").append(super.toString()).toString();
    }

    @Override
    public void bind(BookListItem view) {
        // A full bind writes every field: the data fields by direct assignment and the listeners
        // through their setters.
        super.bind(view);
        view.setVisibleChangeListener(visibleChangeListener);
        view.setFullVisibleChangeListener(fullVisibleChangeListener);
        view.book = book;
        view.sensorData = sensorData;
        view.setListener(listener);
        view.recommend = recommend;
        view.setAudioListener(audioListener);
    }

    @Override
    public void unbind(BookListItem view) {
        // Only the listeners are cleared; book, sensorData and recommend stay on the view until
        // the next bind overwrites them.
        super.unbind(view);
        view.setVisibleChangeListener(null);
        view.setFullVisibleChangeListener(null);
        view.setListener(null);
        view.setAudioListener(null);
    }

    @Override
    public void bind(BookListItem view, EpoxyModel<?> previouslyBoundModel) {
        // A previous model of another type, or null, gives nothing to diff against, so every field
        // is written.
        if (!(previouslyBoundModel instanceof BookListItemModel)) {
            bind(view);
            return;
        }
        BookListItemModel that = (BookListItemModel) previouslyBoundModel;
        // Otherwise only the values that differ from the previous model are written. For example,
        // if only the book changed, only view.book is reassigned, and a listener is replaced only
        // when it goes from null to non-null or back.
        super.bind(view);
        if ((this.visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            view.setVisibleChangeListener(this.visibleChangeListener);
        }
        if ((this.fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            view.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        }
        if (book != null ? !book.equals(that.book) : that.book != null) {
            view.book = book;
        }
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
            view.sensorData = sensorData;
        }
        if ((this.listener == null) != (that.listener == null)) {
            view.setListener(this.listener);
        }
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
            view.recommend = recommend;
        }
        if ((this.audioListener == null) != (that.audioListener == null)) {
            view.setAudioListener(this.audioListener);
        }
        if (realPos != that.realPos) {
            Objects.requireNonNull(view);
        }
    }

    @Override
    public EpoxyModel<BookListItem> id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<BookListItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<BookListItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public BookListItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<BookListItem> id(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<BookListItem> id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes the whole row: in a grid of 3 spans this returns 3, so each book row spans
        // the full width.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
