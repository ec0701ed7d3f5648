/*
 * CoordinatorLayout behavior for a header that grows by the status bar height when the theme draws
 * a translucent status bar. The XML constructor reads that theme flag once and stores the height.
 * Measuring then adds the extra height, and a LinearLayout child is given bottom gravity so its
 * content sits below the added space. With no translucent status bar, or when built with the
 * no-argument constructor, the height stays zero and measuring is left to the CoordinatorLayout.
 */
package elritix.io.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.UniqueIds;

public class HeaderFitStatusBarBehavior<V extends ViewGroup> extends CoordinatorLayout.Behavior {

    public int statusBarHeight;

    public HeaderFitStatusBarBehavior() {
        super();
    }

    public HeaderFitStatusBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads windowTranslucentStatus from the context's theme; only when it is true is a status
        // bar height stored.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus});
        boolean translucentStatusBar = a.getBoolean(0, false);
        if (translucentStatusBar) {
            statusBarHeight = UniqueIds.getStatusBarHeight();
        }
        a.recycle();
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        // Pushing LinearLayout content to the bottom leaves the extra top space empty, where the
        // status bar draws.
        V v = (V) child;
        if (v instanceof LinearLayout) {
            ((LinearLayout) v).setGravity(Gravity.BOTTOM);
        }
        return super.onLayoutChild(parent, v, layoutDirection);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        V v = (V) child;
        if (statusBarHeight != 0) {
            // First pass measures the child unconstrained in height to get its natural height.
            v.measure(parentWidthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(parentHeightMeasureSpec), View.MeasureSpec.UNSPECIFIED));
            // Second pass fixes the height to natural height plus the status bar, e.g. 150 + 63 =
            // 213 pixels.
            v.measure(parentWidthMeasureSpec, View.MeasureSpec.makeMeasureSpec(v.getMeasuredHeight() + statusBarHeight, View.MeasureSpec.EXACTLY));

            return true;
        }

        // Returning false lets CoordinatorLayout measure the child normally.
        return false;
    }
}
