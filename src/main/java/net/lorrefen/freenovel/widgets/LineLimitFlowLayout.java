/*
 * Flow layout that wraps children onto rows and hides whatever does not fit within maxLine rows.
 * onMeasure splits children into rows and records each row's views, width and height in three
 * parallel lists. It also marks overflow children GONE and remembers them in hiddenByLimit.
 * onLayout then places rows from those lists, so it depends on a prior measure pass. Alignment is
 * left, centred or right (-1, 0, 1), it is flipped for right-to-left locales, and
 * horizontalSpacing goes between neighbours on a row.
 */
package net.lorrefen.freenovel.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.lorrefen.freenovel.R;

public class LineLimitFlowLayout extends ViewGroup {

    /**
     * Parallel lists indexed by row; onMeasure rebuilds all three together, so entry i of each
     * describes the same row.
     */
    public List<List<View>> lines = new ArrayList<>();
    public List<Integer> lineHeights = new ArrayList<>();
    public List<Integer> lineWidths = new ArrayList<>();

    public int alignment;
    /**
     * A value of 0 or below disables the row limit in onMeasure; the constructor defaults it to 1.
     */
    public int maxLine = -1;
    public int horizontalSpacing=0;
    /**
     * The children this layout hid past maxLine; only these are shown again when they fit.
     */
    private final Set<View> hiddenByLimit = new HashSet<>();

    public LineLimitFlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LineLimitFlowLayout);
        alignment = typedArray.getInt(3, -1);
        horizontalSpacing = typedArray.getDimensionPixelSize(0,0);
        maxLine = typedArray.getInt(1, 1);
        // Under a right-to-left locale, -1 becomes 1 and every other value, centre included,
        // becomes -1.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            if (alignment == -1) {
                alignment = 1;
            } else {
                alignment = -1;
            }
        }
        typedArray.recycle();
    }

    /**
     * Takes effect on the next measure pass; this setter does not request one.
     */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    @Override
    public void onLayout(boolean b, int l, int t, int r, int b1) {
        int selfWidth = getWidth();
        int childLeft = 0;
        int childTop = 0;
        childLeft += getPaddingLeft();
        childTop += getPaddingTop();

        // Rows are stacked top to bottom, each advancing childTop by its recorded height.
        for (int i = 0; i < lines.size(); i++) {
            List<View> lineViews = lines.get(i);
            int lineHeight = lineHeights.get(i);
            int lineWidth = lineWidths.get(i);
            switch (alignment) {
                case -1:
                    childLeft = getPaddingLeft();
                    break;
                case 0:
                    // E.g. width 400, row width 200, left padding 16: the row starts at x = 116.
                    childLeft = (selfWidth - lineWidth) / 2 + getPaddingLeft();
                    break;
                case 1:
                    // E.g. width 400, row 200, left and right padding 16 each: 400 - 216 - 16 puts
                    // the row start at 168.
                    childLeft = selfWidth - (lineWidth + getPaddingLeft()) - getPaddingRight();
                    // A copy of the stored line is reversed so its first child ends up rightmost.
                    lineViews = new ArrayList<>(lineViews);
                    Collections.reverse(lineViews);
                    break;
            }
            for (int j = 0; j < lineViews.size(); j++) {
                View lineChild = lineViews.get(j);
                // A GONE child is skipped without advancing childLeft.
                if (lineChild.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams layoutParams = (MarginLayoutParams) lineChild.getLayoutParams();
                int left = childLeft + layoutParams.leftMargin;
                int top = childTop + layoutParams.topMargin;
                lineChild.layout(left, top, left + lineChild.getMeasuredWidth(), top + lineChild.getMeasuredHeight());
                // Advances by the child's outer width plus spacing, matching how onMeasure summed
                // the row.
                childLeft += lineChild.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin+horizontalSpacing;
            }

            childTop += lineHeight;
        }

    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Rows are rebuilt from scratch on every measure, so onLayout never sees rows from an
        // older pass.
        lines.clear();
        lineHeights.clear();
        lineWidths.clear();

        int width = 0;
        int height = 0;
        List<View> lineViews = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;

        int selfWidth = MeasureSpec.getSize(widthSpec);
        int selfWidthMode = MeasureSpec.getMode(widthSpec);
        int selfHeight = MeasureSpec.getSize(heightSpec);
        int selfHeightMode = MeasureSpec.getMode(heightSpec);
        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        // E.g. a spec of 400 with padding 16+16 leaves 368.
        int selfAvailableWidth = selfWidth - getPaddingLeft() - getPaddingRight();

        // Children may take at most the padded width, so a child is measured no wider than one
        // row.
        int childMode = MeasureSpec.makeMeasureSpec(selfAvailableWidth, MeasureSpec.AT_MOST);

        // Once set, every later child is hidden without a width check.
        boolean appendFlag = false;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children this layout hid on an earlier pass are measured again so the limit is
            // worked out afresh; a child the app set GONE stays hidden.
            if (child.getVisibility() == GONE && !hiddenByLimit.contains(child)) {
                continue;
            }
            measureChild(child, childMode, heightSpec);


            MarginLayoutParams layoutParams1 = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + layoutParams1.leftMargin + layoutParams1.rightMargin;
            int childHeight = child.getMeasuredHeight() + layoutParams1.topMargin + layoutParams1.bottomMargin;
            // Spacing counts only when the row already holds a view; e.g. available 368, row 300,
            // spacing 8 and a 70-wide child give 378, so the child wraps.
            if (appendFlag || lineWidth + (lineViews.isEmpty() ? 0 : horizontalSpacing) + childWidth > selfAvailableWidth) {
                // once the line limit is reached, every remaining child is hidden
                if (appendFlag || (i != 0 && maxLine > 0 && (lines.size() + 1) >= maxLine)) {
                    child.setVisibility(GONE);
                    hiddenByLimit.add(child);
                    appendFlag = true;
                    continue;
                } else {
                    // A first child wider than the whole row gets a row of its own, which is
                    // closed at once.
                    if (i == 0 && width == 0 && lineWidth == 0 && height == 0 && lineHeight == 0) {
                        lineWidth = childWidth;
                        width = lineWidth;
                        height = lineHeight = childHeight;
                        if (hiddenByLimit.remove(child)) child.setVisibility(VISIBLE);
                        lineViews.add(child);
                    } else {
                        // Otherwise the filled row is closed: its width joins the running maximum
                        // and its height joins the total.
                        width = Math.max(width, lineWidth);
                        height = height + lineHeight;
                    }
                    lineHeights.add(lineHeight);
                    lineWidths.add(lineWidth);
                    lines.add(lineViews);

                    lineWidth = 0;
                    lineHeight = 0;
                    lineViews = new ArrayList<>();
                    // The oversized first child, already stored in its own row, normally skips the
                    // append below; any other child starts the fresh row.
                    if (i == 0 && width > 0 && height > 0) {
                        continue;
                    }
                }
            }
            lineWidth = lineWidth + (lineViews.isEmpty() ? 0 : horizontalSpacing) + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            // A child hidden on an earlier pass is made visible again now that it fits.
            if (hiddenByLimit.remove(child)) child.setVisibility(VISIBLE);
            lineViews.add(child);
        }
        // The last row is always appended, even when empty, so lines holds at least one entry
        // after a measure.
        width = Math.max(lineWidth, width);
        height = height + lineHeight;
        lineHeights.add(lineHeight);
        lineWidths.add(lineWidth);
        lines.add(lineViews);

        // EXACTLY specs are honoured; otherwise the size is the widest row and the summed row
        // heights plus padding.
        selfWidth = selfWidthMode == MeasureSpec.EXACTLY ? selfWidth : width + getPaddingLeft() + getPaddingRight();
        selfHeight = selfHeightMode == MeasureSpec.EXACTLY ? selfHeight : height + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(selfWidth, selfHeight);

    }

    /**
     * These overrides make every child carry MarginLayoutParams, which onMeasure and onLayout cast
     * to.
     */
    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(this.getContext(), attrs);
    }

    /**
     * Counts rows from the last measure, including the trailing row appended after the loop, so it
     * is at least 1 once measured and 0 before.
     */
    public int getTotalLine() {
        return lines.size();
    }
}
