// Stand-in for vlayout (com.alibaba.android.vlayout), whose served build is on the old support library: a grid
// section with its own column count, item span sizes, padding, gaps between cells and a background colour. With
// auto expand (the default) the last item of an unfilled last row takes the rest of that row; with it off, or with
// ignore extra, the rest is left empty.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {

    public abstract static class SpanSizeLookup {
        private int startPosition;

        /** Columns taken by the item at this combined-list position. */
        public abstract int getSpanSize(int position);

        public int getStartPosition() {
            return startPosition;
        }

        public void setStartPosition(int startPosition) {
            this.startPosition = startPosition;
        }
    }

    private final int spanCount;
    private SpanSizeLookup spanSizeLookup;
    private boolean autoExpand = true;
    private boolean ignoreExtra;
    private int bgColor;
    private int hGap, vGap;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;

    public GridLayoutHelper(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void setRange(int start, int end) {
        super.setRange(start, end);
        if (spanSizeLookup != null) spanSizeLookup.setStartPosition(start);
    }

    @Override
    public int getSpanCount() {
        return spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        int size = spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position);
        return Math.max(1, Math.min(spanCount, size));
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
        if (spanSizeLookup != null) spanSizeLookup.setStartPosition(getStartPosition());
    }

    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    public void setIgnoreExtra(boolean ignoreExtra) {
        this.ignoreExtra = ignoreExtra;
    }

    /** Whether the last item of an unfilled last row is widened to the row's end. */
    public boolean expandsLastRow() {
        return autoExpand && !ignoreExtra;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getHGap() {
        return hGap;
    }

    public void setHGap(int hGap) {
        this.hGap = hGap;
    }

    public int getVGap() {
        return vGap;
    }

    public void setVGap(int vGap) {
        this.vGap = vGap;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }
}
