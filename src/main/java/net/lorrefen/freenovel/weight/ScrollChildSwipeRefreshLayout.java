/*
 * Swipe-to-refresh container whose pull gesture can be gated by a chosen child view instead of its
 * direct child, with the accent colour for the spinner.
 */
package net.lorrefen.freenovel.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.richnovel.app.R;

public class ScrollChildSwipeRefreshLayout extends SwipeRefreshLayout {
    public View scrollUpChild;

    public ScrollChildSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.colorAccent);
    }

    /**
     * Direction -1 asks whether scrollUpChild can still scroll toward its top; while it can, the
     * refresh pull does not start. With no child set, the base rule applies.
     */
    @Override
    public boolean canChildScrollUp() {
        if (scrollUpChild != null) {
            return ViewCompat.canScrollVertically(scrollUpChild, -1);
        }
        return super.canChildScrollUp();
    }

    public void setScrollUpChild(View scrollUpChild) {
        this.scrollUpChild = scrollUpChild;
    }
}
