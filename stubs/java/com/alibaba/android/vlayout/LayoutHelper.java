// Stand-in for vlayout (com.alibaba.android.vlayout), whose served build is on the old support library: how one
// sub-adapter's range of the combined list is laid out. Spans are counted in the helper's own columns.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {

    private int start = 0, end = -1;

    /** The first and last positions (in the combined list) this helper lays out. */
    public void setRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStartPosition() {
        return start;
    }

    public int getEndPosition() {
        return end;
    }

    public boolean isInRange(int position) {
        return position >= start && position <= end;
    }

    public int getSpanCount() {
        return 1;
    }

    /** The columns the item at this combined-list position takes. */
    public int getSpanSize(int position) {
        return getSpanCount();
    }
}
