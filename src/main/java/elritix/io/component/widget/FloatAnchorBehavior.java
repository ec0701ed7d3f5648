/*
 * CoordinatorLayout behavior that, when its dependency changes, moves the child vertically so its
 * centre sits on the dependency's bottom edge, following the dependency's translationY as well.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class FloatAnchorBehavior extends CoordinatorLayout.Behavior<View> {

    public FloatAnchorBehavior() {
        super();
    }

    public FloatAnchorBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        float modelTextViewLeft = dependency.getX();
        float modelTextViewTop = dependency.getTop();

        float offsetX = dependency.getTranslationX();
        float offsetY = dependency.getTranslationY();

        // Example: a dependency top of 200, height 100 and a child height of 40 give 200 + 100 -
        // 20 = 280, plus any translationY; the child height is halved with integer division.
        int newY = (int) (modelTextViewTop + dependency.getMeasuredHeight() - (child.getMeasuredHeight() / 2) + offsetY);

        // Shifts the child by the difference from its current top, so its height is kept.
        child.offsetTopAndBottom(newY - child.getTop());
        return true;
    }
}
