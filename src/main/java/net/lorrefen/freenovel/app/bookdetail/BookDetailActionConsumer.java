/*
 * Reacts to stream items with one of several fixed actions chosen by the actionId set at
 * construction, and the shared constants cover ids 0 to 5 so callers can reuse one instance per
 * action. accept casts its argument to the type its id expects, so an instance must only be
 * subscribed where items match: text-change events for id 1, Throwables for ids 2, 3 and every id
 * outside 0 to 4, and anything for ids 0 and 4, which never read the item.
 */
package net.lorrefen.freenovel.app.bookdetail;

import android.text.Editable;

import com.airbnb.epoxy.n0_2;

import io.reactivex.functions.Consumer;

import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent;

public final class BookDetailActionConsumer implements Consumer {
    public static final BookDetailActionConsumer ACTION_ZERO = new BookDetailActionConsumer(0);
    public static final BookDetailActionConsumer ACTION_ONE = new BookDetailActionConsumer(1);
    public static final BookDetailActionConsumer ACTION_TWO = new BookDetailActionConsumer(2);
    public static final BookDetailActionConsumer ACTION_THREE = new BookDetailActionConsumer(3);
    public static final BookDetailActionConsumer ACTION_FOUR = new BookDetailActionConsumer(4);
    public static final BookDetailActionConsumer ACTION_FIVE = new BookDetailActionConsumer(5);
    public final int actionId;

    public BookDetailActionConsumer(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void accept(Object object) {
        switch (this.actionId) {
            case 0:
                return;
            case 1: {
                TextViewAfterTextChangeEvent event = (TextViewAfterTextChangeEvent) object;
                Editable editable = event.getEditable();
                // Cut the text down to its first 500 characters
                if (editable != null && editable.length() > 500) {
                    editable.delete(500, editable.length());
                }
                return;
            }
            case 2:
                ((Throwable) object).printStackTrace();
                return;
            case 3:
                ((Throwable) object).printStackTrace();
                return;
            case 4:
                n0_2.p(true);
                return;
            default:
                ((Throwable) object).printStackTrace();
                return;
        }
    }
}
