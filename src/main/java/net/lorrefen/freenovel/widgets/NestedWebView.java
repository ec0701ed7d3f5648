/*
 * WebView that claims touch streams from its parent and hands them back at a horizontal edge. On
 * ACTION_DOWN it asks the parent not to intercept, so drags go to the page. When a horizontal
 * over-scroll is clamped, it lifts that request so a parent such as a ViewPager2 can take the
 * gesture.
 */
package net.lorrefen.freenovel.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

public class NestedWebView extends WebView {

    public NestedWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the view's immediate parent, or null when the view is detached.
     */
    public final ViewParent findScrollParent(View view) {
        ViewParent parent = view.getParent();
        if (parent == null) {
            return null;
        }
        if (!(parent instanceof ViewPager2) &&
                !(parent instanceof AbsListView) && !(parent instanceof ScrollView) &&
                !(parent instanceof HorizontalScrollView) && parent instanceof View) {
            findScrollParent((View) parent);
        }
        return parent;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // clampedX means the page hit its left or right scroll limit; only then is the parent
        // allowed to intercept again.
        if (clampedX) {
            ViewParent parent = findScrollParent(this);
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the start of a gesture sets the flag, before the WebView handles the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = findScrollParent(this);
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }
}
