/*
 * CoordinatorLayout behavior that keeps a child directly below the view named as its anchor.
 * During measuring it shrinks a match_parent or wrap_content child by the measured heights of its
 * dependencies. Whenever the anchor moves or resizes, it moves the child's Y to just under the
 * anchor's bottom edge. Layout itself is left to the CoordinatorLayout, and the position set in
 * onDependentViewChanged overrides it.
 */
package elritix.io.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

public class BelowAnchorBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Last anchor bottom seen in onDependentViewChanged, in parent coordinates and before the
     * child's top margin is added.
     */
    public float anchorBottom;

    public BelowAnchorBehavior() {
        super();
    }

    public BelowAnchorBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The dependency is chosen only through the anchor id in the child's layout params; a
        // child with no anchor (NO_ID) depends on nothing.
        int anchorId = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getAnchorId();
        return anchorId != View.NO_ID && dependency.getId() == anchorId;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        anchorBottom = dependency.getBottom();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        // Example: an anchor whose bottom is at 300 and a child top margin of 16 put the child's
        // top at 316.
        child.setY(anchorBottom + lp.topMargin);
        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // The parent lays the child out normally; returning true tells CoordinatorLayout the
        // behavior handled layout.
        parent.onLayoutChild(child, layoutDirection);

        return true;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final int childLpHeight = child.getLayoutParams().height;
        // Only flexible heights are adjusted; a fixed pixel height falls through to the default
        // measuring.
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            List<View> dependencies = parent.getDependencies(child);
            int dependenciesHeight = 0;
            int size = dependencies.size();
            for (int i = 0; i < size; i++) {
                View dependency = dependencies.get(i);
                dependenciesHeight += dependency.getMeasuredHeight();
            }
            // A total of zero, from no dependencies or ones not yet measured, returns false and
            // CoordinatorLayout measures the child itself.
            if (dependenciesHeight > 0) {
                // Example: a parent height spec of 1920 and one dependency measured at 300 leave
                // 1620 for the child.
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec) - dependenciesHeight;

                int height = availableHeight;
                int heightMode = View.MeasureSpec.EXACTLY;
                // match_parent gets exactly the remaining height; wrap_content may use up to that
                // height.
                if (childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    heightMode = View.MeasureSpec.AT_MOST;
                }
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, heightMode);
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);

                return true;
            }
        }

        return false;
    }
}
