/*
 * Epoxy model that builds a BookRankingNewItem view in code and gives it a RankBook, a rank
 * position and three callbacks. Callers fill it through the BookRankingItemModelBuilder setters,
 * each of which calls onMutation before storing its value, and then add it to a controller, where
 * addTo insists the book was set. A fresh view gets every property on bind, while a recycled view
 * gets only those that differ from the model bound before; unbind then removes the callbacks. In
 * two visibility states, the book id, a visible flag and the rank index are passed to the
 * visibility listener.
 */
package net.lorrefen.freenovel.app.ranking.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.BitSet;
import java.util.Objects;

import kotlin.Unit;

import app.model2.RankBook;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public class BookRankingNewItemModel extends EpoxyModel<BookRankingNewItem> implements GeneratedModel<BookRankingNewItem>, BookRankingItemModelBuilder {
    @NonNull
    public RankBook book;
    /**
     * Bit 0 is set by setBook and cleared by reset, and addTo throws unless it is set, so book is
     * the property a caller must supply.
     */
    public final BitSet requiredFlags = new BitSet(5);
    /**
     * The three callbacks enter equals, hashCode and the diffing bind only through whether they
     * are null, so exchanging one non-null lambda for another does not count as a model change.
     */
    public Function2<? super RankBook, ? super Integer, Unit> itemListener = null;
    public Function1<? super String, Unit> itemClickListener = null;
    public Function3<? super String, ? super Boolean, ? super Integer, Unit> visibleChangeListener = null;
    /**
     * Handed to the view as its rank index, which the visibility listener later receives; stays 0
     * unless setRealPos is called.
     */
    public int realPos = 0;

    @Override
    public EpoxyModel<BookRankingNewItem> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback cVar) {
        super.spanSizeOverride(cVar);
        return this;
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // The view comes from buildView, so there is no layout id to return, and layout(int) below
        // refuses one for the same reason.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The book check runs after the superclass add and the debug validation, so a missing
        // setBook call shows up here rather than when the row is bound.
        if (this.requiredFlags.get(0)) {
            return;
        }
        throw new IllegalStateException("A value is required for book");
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        BookRankingNewItem bookRankingNewItem = new BookRankingNewItem(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills its parent's width and
        // takes the height of its content.
        bookRankingNewItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return bookRankingNewItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BookRankingNewItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BookRankingNewItemModel that = (BookRankingNewItemModel) o;
        Objects.requireNonNull(that);
        RankBook rankBook = this.book;
        if (rankBook != null ? !rankBook.equals(that.book) : that.book != null) {
            return false;
        }
        if (this.realPos != that.realPos) {
            return false;
        }
        if ((this.itemListener == null) != (that.itemListener == null)) {
            return false;
        }
        if ((this.itemClickListener == null) != (that.itemClickListener == null)) {
            return false;
        }
        return (this.visibleChangeListener == null) == (that.visibleChangeListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() * 31;
        RankBook rankBook = this.book;
        // Terms follow the fields in the order equals checks them, with each listener adding 1 or
        // 0; the four zero terms only multiply by 31, so a superclass hash of 1 becomes 31^5 =
        // 28629151 before the book's hash is added, and int overflow wraps.
        return ((((((((result + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (rankBook != null ? rankBook.hashCode() : 0)) * 31 + this.realPos) * 31
                + (this.itemListener != null ? 1 : 0)) * 31 + (this.itemClickListener != null ? 1 : 0)) * 31 + (this.visibleChangeListener != null ? 1 : 0);
    }

    @Override
    public void bind(BookRankingNewItem bookRankingNewItem) {
        // Full bind, used for a fresh view or one last bound by another model type: every property
        // is pushed and the book is written straight into the view's field, while the view's own
        // bind() is left to handlePostBind.
        super.bind(bookRankingNewItem);
        bookRankingNewItem.setMFlItemClick(this.itemClickListener);
        bookRankingNewItem.setVisibleChangeListener(this.visibleChangeListener);
        bookRankingNewItem.book = this.book;
        bookRankingNewItem.setListener(this.itemListener);
        bookRankingNewItem.setRankIndex(this.realPos);
    }

    @Override
    public void bind(BookRankingNewItem bookRankingNewItem, EpoxyModel previouslyBoundModel) {
        // A previous model of another type cannot be diffed against, so this falls back to the
        // full bind.
        if (!(previouslyBoundModel instanceof BookRankingNewItemModel)) {
            bind(bookRankingNewItem);
            return;
        }
        BookRankingNewItemModel bookRankingNewItemModel = (BookRankingNewItemModel) previouslyBoundModel;
        super.bind(bookRankingNewItem);
        Function1<? super String, Unit> function1 = this.itemClickListener;
        // Each property is pushed only when it differs from the previous model, and a listener
        // counts as different only when exactly one of the two is null, the same rule equals uses.
        if ((function1 == null) != (bookRankingNewItemModel.itemClickListener == null)) {
            bookRankingNewItem.setMFlItemClick(function1);
        }
        Function3<? super String, ? super Boolean, ? super Integer, Unit> itemTapAction = this.visibleChangeListener;
        if ((itemTapAction == null) != (bookRankingNewItemModel.visibleChangeListener == null)) {
            bookRankingNewItem.setVisibleChangeListener(itemTapAction);
        }
        RankBook rankBook = this.book;
        // Books are compared with RankBook.equals, so an equal but distinct instance is not
        // written to the view again.
        if (rankBook != null ? !rankBook.equals(bookRankingNewItemModel.book) : bookRankingNewItemModel.book != null) {
            bookRankingNewItem.book = this.book;
        }
        Function2<? super RankBook, ? super Integer, Unit> bookClickCallback = this.itemListener;
        if ((bookClickCallback == null) != (bookRankingNewItemModel.itemListener == null)) {
            bookRankingNewItem.setListener(bookClickCallback);
        }
        int i2 = this.realPos;
        if (i2 != bookRankingNewItemModel.realPos) {
            bookRankingNewItem.setRankIndex(i2);
        }
    }

    @Override
    public void unbind(BookRankingNewItem bookRankingNewItem) {
        super.unbind(bookRankingNewItem);
        // Only the callbacks are cleared; the book and rank index stay on the view until the next
        // bind overwrites them.
        bookRankingNewItem.setListener(null);
        bookRankingNewItem.setMFlItemClick(null);
        bookRankingNewItem.setVisibleChangeListener(null);
    }

    @Override
    public EpoxyModel<BookRankingNewItem> id(long j2, long j22) {
        super.id(j2, j22);
        return this;
    }

    @Override
    public EpoxyModel<BookRankingNewItem> id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public EpoxyModel<BookRankingNewItem> id(@Nullable CharSequence charSequence, @Nullable CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public EpoxyModel<BookRankingNewItem> id(@Nullable CharSequence charSequence, long j2) {
        super.id(charSequence, j2);
        return this;
    }

    @Override
    public EpoxyModel<BookRankingNewItem> id(@Nullable Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public EpoxyModel<BookRankingNewItem> id(long j2) {
        super.id(j2);
        return this;
    }

    @Override
    public EpoxyModel<BookRankingNewItem> layout(@LayoutRes int i2) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void onVisibilityStateChanged(int i2, BookRankingNewItem bookRankingNewItem) {
        Objects.requireNonNull(bookRankingNewItem);
        // Only states 5 and 6 reach the listener: if one is set, it receives the book id as a
        // string, TRUE for 5 or FALSE for 6, and the view's rank index, which needs the view to
        // hold a book from an earlier bind.
        switch (i2) {
            case 0:
                Intrinsics.stringPlus(bookRankingNewItem.getBook().getName(), " Visible");
                break;
            case 1:
                Intrinsics.stringPlus(bookRankingNewItem.getBook().getName(), " Invisible");
                break;
            case 2:
                Intrinsics.stringPlus(bookRankingNewItem.getBook().getName(), " FocusedVisible");
                break;
            case 3:
                Intrinsics.stringPlus(bookRankingNewItem.getBook().getName(), " UnfocusedVisible");
                break;
            case 4:
                Intrinsics.stringPlus(bookRankingNewItem.getBook().getName(), " FullImpressionVisible");
                break;
            case 5:
                Function3<? super String, ? super Boolean, ? super Integer, Unit> itemTapAction = bookRankingNewItem.getVisibleChangeListener();
                if (itemTapAction != null) {
                    itemTapAction.invoke(String.valueOf(bookRankingNewItem.getBook().getBookId()), Boolean.TRUE, bookRankingNewItem.getRankIndex());
                }
                Intrinsics.stringPlus(bookRankingNewItem.getBook().getName(), " PartialImpressionVisible");
                break;
            case 6:
                Function3<? super String, ? super Boolean, ? super Integer, Unit> itemTapAction2 = bookRankingNewItem.getVisibleChangeListener();
                if (itemTapAction2 != null) {
                    itemTapAction2.invoke(String.valueOf(bookRankingNewItem.getBook().getBookId()), Boolean.FALSE, bookRankingNewItem.getRankIndex());
                }
                Intrinsics.stringPlus(bookRankingNewItem.getBook().getName(), " PartialImpressionInVisible");
                break;
        }
        // The superclass handler runs for every state, after any listener call.
        super.onVisibilityStateChanged(i2, bookRankingNewItem);
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i2, int i3, BookRankingNewItem bookRankingNewItem) {
        String str = bookRankingNewItem.getBook().getName();
        System.identityHashCode(bookRankingNewItem);
        super.onVisibilityChanged(f, f2, i2, i3, bookRankingNewItem);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BookRankingNewItem bookRankingNewItem, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(BookRankingNewItem bookRankingNewItem, int position) {
        // The view's own bind() runs only once validation passes, so it sees the final book, rank
        // index and listeners from whichever bind overload ran.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Lets the view set itself up once all props are assigned
        bookRankingNewItem.bind();
    }

    @Override
    public EpoxyModel<BookRankingNewItem> reset() {
        // With the flags cleared, the model must receive setBook again before addTo will accept
        // it.
        this.requiredFlags.clear();
        this.book = null;
        this.realPos = 0;
        this.itemListener = null;
        this.itemClickListener = null;
        this.visibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel<BookRankingNewItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<BookRankingNewItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<BookRankingNewItem> show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public BookRankingItemModelBuilder setId(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public BookRankingItemModelBuilder setBook(@NonNull RankBook book) {
        // The required bit is set before the mutation check, and addTo reads it.
        this.requiredFlags.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    public BookRankingItemModelBuilder setRealPos(int i2) {
        // onMutation precedes each assignment so that Epoxy can reject changes made after the
        // model was added to a controller.
        onMutation();
        this.realPos = i2;
        return this;
    }

    public BookRankingItemModelBuilder setItemClickListener(Function1<? super String, Unit> function1) {
        onMutation();
        this.itemClickListener = function1;
        return this;
    }

    public BookRankingItemModelBuilder setItemListener(Function2<? super RankBook, ? super Integer, Unit> bookClickCallback) {
        onMutation();
        this.itemListener = bookClickCallback;
        return this;
    }

    public BookRankingItemModelBuilder setVisibleChangeListener(Function3<? super String, ? super Boolean, ? super Integer, Unit> itemTapAction) {
        onMutation();
        this.visibleChangeListener = itemTapAction;
        return this;
    }

    @Override
    public String toString() {
        // Only book and realPos are printed; the callbacks are left out.
        return new StringBuilder("BookRankingNewItemModel_{book_RankBook=").append(this.book)
                .append(", realPos_Int=").append(this.realPos).append("}").append(super.toString()).toString();
    }

    @Override
    public int getSpanSize(int i2, int i3, int i4) {
        // Returns the total span count, which Epoxy passes as the first argument, so the row takes
        // the whole width of a grid, for example 2 spans out of 2 columns.
        return i2;
    }

    @Override
    public int getViewType() {
        // Overridden because the inherited view type derives from the layout, which
        // getDefaultLayout refuses to give; every instance of this model reports type 0.
        return 0;
    }
}
