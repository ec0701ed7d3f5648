// Stand-in for vlayout (com.alibaba.android.vlayout), whose served build is on the old support library: a vertical
// GridLayoutManager over the combined list. Its column count is a common multiple of the sections' column counts;
// each position's span comes from the LayoutHelper of its section, every section starts on a new row, and an item
// decoration gives each grid section its padding, gaps and background colour.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * setLayoutHelpers makes the column count the least common multiple of the helpers' column counts
 * and clears the span caches. The span lookup takes each item's span in its helper's columns, from
 * cell, and multiplies it by that multiple over the helper's count, so with helpers of 2 and 3
 * columns the grid has 6 and a 1-of-2 item spans 3. Unlike vlayout, whose layout manager extends a
 * linear one and lets each helper lay out its own range, here only GridLayoutManager spans and
 * decoration offsets place items.
 */
public class VirtualLayoutManager extends GridLayoutManager {

    private List<LayoutHelper> helpers = new ArrayList<>();
    private final SectionDecoration decoration = new SectionDecoration();

    public VirtualLayoutManager(Context context) {
        super(context, 1, RecyclerView.VERTICAL, false);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LayoutHelper helper = helperFor(position);
                if (helper == null) return getSpanCount();
                return cell(helper, position)[2] * (getSpanCount() / helper.getSpanCount());
            }
        });
        getSpanSizeLookup().setSpanIndexCacheEnabled(true);
        getSpanSizeLookup().setSpanGroupIndexCacheEnabled(true);
    }

    public void setLayoutHelpers(List<LayoutHelper> helpers) {
        this.helpers = new ArrayList<>(helpers);
        int span = 1;
        for (LayoutHelper helper : helpers) span = lcm(span, helper.getSpanCount());
        setSpanCount(span);
        getSpanSizeLookup().invalidateSpanIndexCache();
        getSpanSizeLookup().invalidateSpanGroupIndexCache();
        requestLayout();
    }

    private LayoutHelper helperFor(int position) {
        for (LayoutHelper helper : helpers) if (helper.isInRange(position)) return helper;
        return null;
    }

    private static int lcm(int a, int b) {
        int x = a, y = b;
        while (y != 0) {
            int t = x % y;
            x = y;
            y = t;
        }
        return a / x * b;
    }

    /**
     * Lays the section out row by row up to the position: {column, row, columns taken, own columns, last row of
     * the section}, in the helper's columns. The last item of the section takes the rest of its row, so the next
     * section starts on a new row.
     */
    private static int[] cell(LayoutHelper helper, int position) {
        int count = helper.getSpanCount(), column = 0, row = 0;
        int[] result = null;
        for (int p = helper.getStartPosition(); p <= helper.getEndPosition(); p++) {
            int size = helper.getSpanSize(p);
            if (column + size > count) {
                column = 0;
                row++;
            }
            int taken = p == helper.getEndPosition() ? count - column : size;
            if (p == position) result = new int[]{column, row, taken, size, 0};
            column += size;
            if (column >= count && p < helper.getEndPosition()) {
                column = 0;
                row++;
            }
        }
        if (result == null) return new int[]{0, 0, count, count, 0};
        result[4] = row;
        return result;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(decoration);
        view.addItemDecoration(decoration);
    }

    private final class SectionDecoration extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            LayoutHelper helper = helperFor(position);
            if (!(helper instanceof GridLayoutHelper)) return;
            GridLayoutHelper grid = (GridLayoutHelper) helper;
            int[] cell = cell(grid, position);
            int n = grid.getSpanCount(), gap = grid.getHGap();
            float column = (float) parent.getWidth() / n;
            float width = (parent.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight() - (n - 1) * gap) / (float) n;
            int span = grid.expandsLastRow() ? cell[2] : cell[3];
            float left = grid.getPaddingLeft() + cell[0] * (width + gap);
            float right = left + span * width + (span - 1) * gap;
            outRect.left = Math.round(left - cell[0] * column);
            outRect.right = Math.round((cell[0] + cell[2]) * column - right);
            outRect.top = cell[1] == 0 ? grid.getPaddingTop() : grid.getVGap();
            outRect.bottom = cell[1] == cell[4] ? grid.getPaddingBottom() : 0;
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            for (LayoutHelper helper : helpers) {
                if (!(helper instanceof GridLayoutHelper) || ((GridLayoutHelper) helper).getBgColor() == 0) continue;
                int top = Integer.MAX_VALUE, bottom = Integer.MIN_VALUE;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (!helper.isInRange(parent.getChildAdapterPosition(child))) continue;
                    top = Math.min(top, getDecoratedTop(child) + Math.round(child.getTranslationY()));
                    bottom = Math.max(bottom, getDecoratedBottom(child) + Math.round(child.getTranslationY()));
                }
                if (top >= bottom) continue;
                paint.setColor(((GridLayoutHelper) helper).getBgColor());
                canvas.drawRect(0, top, parent.getWidth(), bottom, paint);
            }
        }
    }
}
