/*
 * Handles book detail screen events by a type fixed at construction. For any type but 0 it takes a
 * Unit signal and toggles the book description between full and collapsed height. The
 * ExpandableTextView's own expanded flag is the only state carried between clicks.
 */
package net.lorrefen.freenovel.app.bookdetail;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.binding.BookDetailBinding2;
import app.model2.Book;
import app.model2.Recommend;

import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.richnovel.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;


import io.reactivex.functions.Consumer;

import elritix.io.component.widget.ExpandableTextView;

public final class BookDetailDataConsumer implements Consumer {
    public final BookDetailFragment fragment;
    public final int type;

    public BookDetailDataConsumer(BookDetailFragment bookDetailFragment, int type) {
        this.type = type;
        this.fragment = bookDetailFragment;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        BookDetailFragment bookDetailFragment = this.fragment;
        switch (type) {
            case 0:
                Recommend recommend = (Recommend) obj;
                // its target (a BookDetailAdapter.BookItem taking app.model2.Book; it takes SearchBook) is in no class of the tree
                return;
            default:
                kotlin.Unit unit = (kotlin.Unit) obj;
                int position = BookDetailFragment.defaultPosition;
                Intrinsics.checkNotNullParameter(bookDetailFragment, "this$0");
                ViewBinding binding2 = bookDetailFragment.getBinding();
                Intrinsics.checkNotNull(binding2);
                ExpandableTextView expandableTextView = ((BookDetailBinding2) binding2).bookDetailDesc;
                // Collapsed text expands by lifting the line limit to Integer.MAX_VALUE, and
                // expanded text is capped back at defaultMaxLines. A listener, if one is set, is
                // told the new state. It is cast to BookDetailMenuHandler, so any other listener
                // type throws ClassCastException.
                if (!expandableTextView.expanded) {
                    expandableTextView.setMaxLines(Integer.MAX_VALUE);
                    ExpandableTextView.ToggleListener toggleListener = expandableTextView.toggleListener;
                    if (toggleListener != null) {
                        ((BookDetailMenuHandler) toggleListener).onExpandChanged(true);
                    }
                } else {
                    expandableTextView.setMaxLines(expandableTextView.defaultMaxLines);
                    ExpandableTextView.ToggleListener toggleListener2 = expandableTextView.toggleListener;
                    if (toggleListener2 != null) {
                        ((BookDetailMenuHandler) toggleListener2).onExpandChanged(false);
                    }
                }
                // The flag flips only after setMaxLines and the listener call. The listener
                // therefore learns the new state from its argument while the field still holds the
                // old one.
                expandableTextView.expanded = !expandableTextView.expanded;
                return;
        }
    }
}
