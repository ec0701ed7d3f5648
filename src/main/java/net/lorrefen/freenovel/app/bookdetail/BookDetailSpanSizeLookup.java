package net.lorrefen.freenovel.app.bookdetail;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * With three spans, type-5 items lay out three to a row, and every other item sits alone on its
 * own row.
 */
public final class BookDetailSpanSizeLookup implements BaseQuickAdapter.SpanSizeLookup {

    public final BookDetailAdapter adapter;

    public BookDetailSpanSizeLookup(BookDetailAdapter bookDetailAdapter) {
        this.adapter = bookDetailAdapter;
    }

    @Override
    public final int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        BookDetailAdapter this$0 = this.adapter;
        // Items of view type 5 take one column, all others the full row of 3
        return this$0.getItemViewType(position) == 5 ? 1 : 3;
    }
}
