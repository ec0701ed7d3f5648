/*
 * Epoxy model for one search result row whose SearchResultItem view is built in code rather than
 * inflated. Callers set a required SearchBook and optional click and visibility callbacks through
 * the builder methods, and each setter calls onMutation so Epoxy can detect changes made after the
 * model was added. addTo enforces that a book was set. bind copies the values onto the view,
 * handlePostBind then has the view render the book, and unbind detaches the callbacks. equals and
 * hashCode compare the book by value but the callbacks only by whether they are present.
 */
package net.lorrefen.freenovel.app.search.epoxy_models;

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

import kotlin.Unit;

import app.model2.SearchBook;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class SearchResultItemModel
extends EpoxyModel<SearchResultItem>
implements GeneratedModel<SearchResultItem>,
SearchResultItemModelBuilder {
    @NonNull
    public SearchBook book;
    /**
     * Bit 0 records that book() was called; addTo checks it and reset clears it.
     */
    public final BitSet assignedFlags = new BitSet(4);
    /**
     * Optional and null until set; bind passes it to the view as is, null included.
     */
    public Function2<? super SearchBook, ? super Integer, Unit> listener = null;
    public Function3<? super String, ? super Boolean, ? super Integer, Unit> visibilityListener = null;

    /**
     * Builder-typed form of id(CharSequence), so a chain of builder calls keeps the builder type.
     */
    @Override
    public SearchResultItemModelBuilder withId(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        if (this.assignedFlags.get(0)) {
            return;
        }
        // Reached when book() was not called since creation or the last reset; by then the model
        // has already been handed to the controller.
        throw new IllegalStateException("A value is required for book");
    }

    @Override
    public void bind(SearchResultItem searchResultItem) {
        super.bind(searchResultItem);
        searchResultItem.setVisibleChangeListener(this.visibilityListener);
        searchResultItem.book = this.book;
        searchResultItem.setListener(this.listener);
        // The position is set to 0 on every full bind.
        searchResultItem.setPosition(0);
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        SearchResultItem searchResultItem = new SearchResultItem(viewGroup.getContext());
        // Built from the parent's context with no layout resource, which is why getDefaultLayout
        // and layout both throw.
        searchResultItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return searchResultItem;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof SearchResultItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        SearchResultItemModel that = (SearchResultItemModel) object;
        Objects.requireNonNull(that);
        SearchBook book = this.book;
        // Books compare with equals, so a new but equal SearchBook does not count as a change.
        if (book != null ? !book.equals(that.book) : that.book != null) {
            return false;
        }
        // Callbacks match whenever both are set or both are null, so replacing one lambda with
        // another does not by itself make the model differ.
        if ((this.listener == null) != (that.listener == null)) {
            return false;
        }
        return (this.visibilityListener == null) == (that.visibilityListener == null);
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // Views come only from buildView, so there is no layout resource to report.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() * 31;
        SearchBook searchBook = this.book;
        // Mirrors equals, with the book's hash and a 1 or 0 for each callback's presence, so
        // models that are equal hash alike.
        return (((((((result + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (searchBook != null ? searchBook.hashCode() : 0)) * 31 + 0) * 31
                + (this.listener != null ? 1 : 0)) * 31 + (this.visibilityListener != null ? 1 : 0);
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public SearchResultItemModelBuilder listener(Function2<? super SearchBook, ? super Integer, Unit> bookClickCallback) {
        // onMutation runs before the assignment, so if Epoxy rejects the change the field keeps
        // its old value.
        this.onMutation();
        this.listener = bookClickCallback;
        return this;
    }

    /**
     * The id, show, hide and spanSizeOverride overrides only delegate to the base class and return
     * this for chaining.
     */
    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchResultItemModelBuilder book(@NonNull SearchBook searchBook) {
        // The flag is set even for a null argument, since addTo checks only the flag.
        this.assignedFlags.set(0);
        this.onMutation();
        this.book = searchBook;
        return this;
    }

    @Override
    public EpoxyModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public SearchResultItemModelBuilder visibleChangeListener(Function3<? super String, ? super Boolean, ? super Integer, Unit> itemTapAction) {
        this.onMutation();
        this.visibilityListener = itemTapAction;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchResultItem searchResultItem) {
        // Hands the raw visible sizes to the view before the base class handles them.
        searchResultItem.logSize(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, searchResultItem);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SearchResultItem searchResultItem) {
        // Lets the view react to Epoxy's visibility state changes before the base class handling.
        searchResultItem.dispatchVisibility(visibilityState);
        super.onVisibilityStateChanged(visibilityState, searchResultItem);
    }

    @Override
    public void handlePostBind(SearchResultItem searchResultItem, int position) {
        // The view renders its book only after the check passes, so bindBook sees the values that
        // bind copied.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        searchResultItem.bindBook();
    }

    @Override
    public EpoxyModel reset() {
        // Returns the model to its unset state, so addTo throws again until book() is called.
        this.assignedFlags.clear();
        this.book = null;
        this.listener = null;
        this.visibilityListener = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always spans the full width: in a grid of 2 spans it takes both.
        return totalSpanCount;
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
    public void handlePreBind(EpoxyViewHolder holder, SearchResultItem searchResultItem, int position) {
        // Throws if the model was mutated between addTo and this bind.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        // realPos is printed as the constant 0, the same value bind gives the view.
        return new StringBuilder("SearchResultItemModel_{book_SearchBook=").append(this.book).append(", realPos_Int=").append(0).append("}").append(super.toString()).toString();
    }

    @Override
    public void unbind(SearchResultItem searchResultItem) {
        super.unbind(searchResultItem);
        // Both callbacks are detached so a recycled view holds no lambdas from this model; the
        // book stays set on the view.
        searchResultItem.setListener(null);
        searchResultItem.setVisibleChangeListener(null);
    }

    @Override
    public EpoxyModel id(@Nullable Number ... ids) {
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
    public SearchResultItemModel id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence key, @Nullable CharSequence ... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override
    public void bind(SearchResultItem searchResultItem, EpoxyModel<?> previouslyBoundModel) {
        // When no previous model of this type exists, the view gets a full bind, the same as
        // bind(view).
        if (!(previouslyBoundModel instanceof SearchResultItemModel)) {
            super.bind(searchResultItem);
            searchResultItem.setVisibleChangeListener(this.visibilityListener);
            searchResultItem.book = this.book;
            searchResultItem.setListener(this.listener);
            searchResultItem.setPosition(0);
            return;
        }
        SearchResultItemModel that = (SearchResultItemModel) previouslyBoundModel;
        super.bind(searchResultItem);
        Function3<? super String, ? super Boolean, ? super Integer, Unit> visibilityListener = this.visibilityListener;
        // Only values that differ from the previous model are pushed to the view, with callbacks
        // compared by presence as in equals.
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            searchResultItem.setVisibleChangeListener(visibilityListener);
        }
        SearchBook book = this.book;
        // This path re-assigns the book only when it is unequal, and unlike the full bind it does
        // not set the position.
        if (book != null ? !book.equals(that.book) : that.book != null) {
            searchResultItem.book = this.book;
        }
        Function2<? super SearchBook, ? super Integer, Unit> listener = this.listener;
        if ((listener == null) != (that.listener == null)) {
            searchResultItem.setListener(listener);
        }
    }

    @Override
    public int getViewType() {
        // All instances share view type 0, so RecyclerView can reuse their views for one another.
        return 0;
    }
}
