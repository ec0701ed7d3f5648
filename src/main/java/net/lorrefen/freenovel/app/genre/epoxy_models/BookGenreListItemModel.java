/*
 * Acts as an Epoxy model that binds a SearchBook and its ItemSensorData to a BookGenreListItem
 * view built in code. The caller sets the fields through the GenreListItemModelBuilder methods;
 * book and sensorData must both be set before addTo, or it throws. On bind, the fields and
 * listeners are copied onto the view. When a previous model is given, only what differs is
 * reapplied, and bindBook runs after binding. Listeners are compared only by whether they are
 * null, in equals, hashCode and partial bind. Replacing one non-null listener with another
 * therefore counts as no change.
 */
package net.lorrefen.freenovel.app.genre.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.BitSet;

import kotlin.Unit;

import app.model2.SearchBook;

import net.lorrefen.freenovel.app.home.ItemSensorData;

public class BookGenreListItemModel extends EpoxyModel<BookGenreListItem> implements GeneratedModel<BookGenreListItem>, GenreListItemModelBuilder {

    /**
     * Bit 0 is set by book() and bit 1 by sensorData(). addTo checks both bits, and reset clears
     * them.
     */
    public final BitSet requiredFields = new BitSet(5);

    @NonNull
    public SearchBook book;

    @NonNull
    public ItemSensorData sensorData;

    public Function1<? super SearchBook, Unit> clickListener = null;

    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibilityChangeListener = null;

    @Override
    public GenreListItemModelBuilder withId(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // The model is added before validation. A missing field therefore throws only after the
        // controller already holds the model.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);

        // Book is checked first. If both fields are missing, the message names book.
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for book");
        } else if (!requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
    }

    @Override
    public void bind(final BookGenreListItem object) {
        super.bind(object);
        // Listeners and fields are set on the view here. bindBook is called later, in
        // handlePostBind, after every field is in place.
        object.setVisibleChangeListener(visibilityChangeListener);
        object.book = book;
        object.sensorData = sensorData;
        object.setListener(clickListener);
    }

    @Override
    public View buildView(ViewGroup parent) {
        BookGenreListItem v = new BookGenreListItem(parent.getContext());
        // The view fills the parent's width, and its height follows its content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public GenreListItemModelBuilder clickListener(Function1<? super SearchBook, Unit> clickListener) {
        // onMutation runs before the field changes. That lets Epoxy detect a model changed after
        // it was added to a controller.
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BookGenreListItemModel)) return false;
        if (!super.equals(o)) return false;
        BookGenreListItemModel that = (BookGenreListItemModel) o;
        // Book and sensorData are compared with their own equals.
        if (book != null ? !book.equals(that.book) : that.book != null) return false;
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null)
            return false;
        // Only the presence of each listener matters. A new lambda in place of an old non-null one
        // leaves the models equal.
        if ((clickListener == null ? 1 : 0) != (that.clickListener == null ? 1 : 0)) return false;
        return (visibilityChangeListener == null ? 1 : 0) == (that.visibilityChangeListener == null ? 1 : 0);
    }

    @Override
    public GenreListItemModelBuilder visibilityChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> visibilityChangeListener) {
        onMutation();
        this.visibilityChangeListener = visibilityChangeListener;
        return this;
    }

    @Override
    public GenreListItemModelBuilder sensorData(@NonNull ItemSensorData sensorData) {
        requiredFields.set(1);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int hashCode() {
        // Follows equals: listeners add 1 or 0 depending on whether they are set. Equal models
        // therefore always get equal hashes.
        int result = super.hashCode();
        // Slots of the unused bound, unbound and visibility model listeners
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (book != null ? book.hashCode() : 0);
        result = 31 * result + (sensorData != null ? sensorData.hashCode() : 0);
        // Slot of realPos, which is always 0
        result = 31 * result + 0;
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangeListener != null ? 1 : 0);
        return result;
    }

    @NonNull
    @Override
    public EpoxyModel<BookGenreListItem> hide() {
        super.hide();
        return this;
    }

    @NonNull
    @Override
    public EpoxyModel<BookGenreListItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public GenreListItemModelBuilder book(@NonNull SearchBook book) {
        requiredFields.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    @NonNull
    @Override
    public EpoxyModel<BookGenreListItem> layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, BookGenreListItem view) {
        // The view is told about visibility before the base class.
        view.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BookGenreListItem view) {
        // The visibility state is passed to the view before the base class sees it.
        view.handleEvent(visibilityState);
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void handlePostBind(BookGenreListItem object, int position) {
        // The check comes first, so bindBook only runs on a model that was not changed during
        // binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.bindBook();
    }

    @NonNull
    @Override
    public EpoxyModel<BookGenreListItem> reset() {
        // Clearing the required bits means addTo will throw again until book and sensorData are
        // both set.
        requiredFields.clear();
        book = null;
        sensorData = null;
        clickListener = null;
        visibilityChangeListener = null;
        super.reset();
        return this;
    }

    @NonNull
    @Override
    public EpoxyModel<BookGenreListItem> show() {
        super.show();
        return this;
    }

    @NonNull
    @Override
    public EpoxyModel<BookGenreListItem> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BookGenreListItem object, int position) {
        // Fails if the model was changed between being added and reaching binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        return "BookGenreListItemModel_{"
                + "book_SearchBook=" + book
                + ", sensorData_ItemSensorData=" + sensorData
                + ", realPos_Int=" + 0
                + "}" + super.toString();
    }

    @Override
    public void unbind(final BookGenreListItem object) {
        super.unbind(object);
        // Clearing the listeners stops a recycled view from calling into this model after it has
        // been unbound.
        object.setListener(null);
        object.setVisibleChangeListener(null);
    }

    @NonNull
    @Override
    public EpoxyModel<BookGenreListItem> id(@Nullable Number[] ids) {
        super.id(ids);
        return this;
    }

    @NonNull
    @Override
    public EpoxyModel<BookGenreListItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @NonNull
    @Override
    public EpoxyModel<BookGenreListItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @NonNull
    @Override
    public EpoxyModel<BookGenreListItem> id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @NonNull
    @Override
    public EpoxyModel<BookGenreListItem> id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @NonNull
    @Override
    public EpoxyModel<BookGenreListItem> id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public void bind(BookGenreListItem object, EpoxyModel<?> previousModel) {
        // Without a previous model of this class there is nothing to compare, so everything is
        // applied.
        if (!(previousModel instanceof BookGenreListItemModel)) {
            super.bind(object);
            object.setVisibleChangeListener(visibilityChangeListener);
            object.book = book;
            object.sensorData = sensorData;
            object.setListener(clickListener);
            return;
        }
        BookGenreListItemModel that = (BookGenreListItemModel) previousModel;
        super.bind(object);
        // A listener is reapplied only when it appears or disappears. If both models have non-null
        // listeners, the view keeps the earlier one.
        if ((visibilityChangeListener == null ? 1 : 0) != (that.visibilityChangeListener == null ? 1 : 0)) {
            object.setVisibleChangeListener(visibilityChangeListener);
        }
        // For example, a changed book with the same sensorData reassigns only book. bindBook still
        // runs afterwards in handlePostBind.
        if (book != null ? !book.equals(that.book) : that.book != null) {
            object.book = book;
        }
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
            object.sensorData = sensorData;
        }
        if ((clickListener == null ? 1 : 0) != (that.clickListener == null ? 1 : 0)) {
            object.setListener(clickListener);
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes the full span count, so each item spans the whole grid row.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
