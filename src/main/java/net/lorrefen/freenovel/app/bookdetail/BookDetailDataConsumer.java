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

/**
 * Type 0 appends the recommendation block to the list. Any other type toggles the description
 * between collapsed and fully expanded.
 */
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
                int defaultPosition = BookDetailFragment.defaultPosition;
                Objects.requireNonNull(bookDetailFragment);
                List<Book> data = recommend.getData();
                int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(data, 10);
                ArrayList arrayList = new ArrayList(size);
                for (Book book : data) {
                    int recommendId = recommend.getId();
                    // Each book keeps the recommendId of its block so later clicks can be
                    // attributed to it.
                    BookDetailAdapter.BookItem bookItem = new BookDetailAdapter.BookItem(recommendId, book);
                    arrayList.add(bookItem);
                }
                // An empty recommendation adds nothing, so no header appears without books under
                // it.
                if (recommend.getData().isEmpty()) return;
                String string = bookDetailFragment.getResources().getString(R.string.recommend_for_you_like);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026g.recommend_for_you_like)");
                // The title row goes first and the books follow, all added in one batch.
                MultiItemEntity[] multiItemEntityArr = {new BookDetailAdapter.TitleItem2(string)};
                List items = kotlin.collections.CollectionsKt.mutableListOf(multiItemEntityArr);
                items.addAll(arrayList);
                bookDetailFragment.getMAdapter().addData(items);
                ViewBinding binding = bookDetailFragment.getBinding();
                Intrinsics.checkNotNull(binding);
                View view = ((BookDetailBinding2) binding).bookDetailList;
                Intrinsics.checkNotNullExpressionValue(view, "mBinding.bookDetailList");
                view.setVisibility(0);
                return;
            default:
                kotlin.Unit unit = (kotlin.Unit) obj;
                int position = BookDetailFragment.defaultPosition;
                Intrinsics.checkNotNullParameter(bookDetailFragment, "this$0");
                ViewBinding binding2 = bookDetailFragment.getBinding();
                Intrinsics.checkNotNull(binding2);
                ExpandableTextView expandableTextView = ((BookDetailBinding2) binding2).bookDetailDesc;
                if (!expandableTextView.expanded) {
                    // Integer.MAX_VALUE lifts the line limit so the full description shows.
                    expandableTextView.setMaxLines(Integer.MAX_VALUE);
                    ExpandableTextView.ToggleListener toggleListener = expandableTextView.toggleListener;
                    if (toggleListener != null) {
                        ((BookDetailMenuHandler) toggleListener).onExpandChanged(true);
                    }
                } else {
                    // Collapsing returns the text to its configured default line count.
                    expandableTextView.setMaxLines(expandableTextView.defaultMaxLines);
                    ExpandableTextView.ToggleListener toggleListener2 = expandableTextView.toggleListener;
                    if (toggleListener2 != null) {
                        ((BookDetailMenuHandler) toggleListener2).onExpandChanged(false);
                    }
                }
                // The flag flips after the listener runs, so the listener must use its argument,
                // not this field.
                expandableTextView.expanded = !expandableTextView.expanded;
                return;
        }
    }
}
