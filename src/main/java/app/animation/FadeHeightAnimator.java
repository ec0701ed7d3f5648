/*
 * Fades a view in while growing its layout height from 0 to the height set in its layout params,
 * both over config.duration seconds. createAnimators fills the shared holder and baseHeight
 * fields, and the end listener reads them later. When the fade ends, the listener either resets
 * vertical offsets (for a "top" expand origin) or writes the full height back into the layout
 * params.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;

import model.AnimationConfig;

import java.util.ArrayList;
import java.util.List;

public class FadeHeightAnimator extends BaseAnimator {
    public HeightHolder holder;
    public float baseHeight;

    public FadeHeightAnimator(View view, AnimationConfig animationConfig) {
        super(view, animationConfig);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // An ImageView inside a DynamicBaseWidget is swapped for that parent, so both the fade and
        // the height change act on the wrapper rather than the bare image.
        if (this.targetView instanceof ImageView) {
            if (this.targetView.getParent() instanceof DynamicBaseWidget) {
                this.targetView = (View) this.targetView.getParent();
            }
        }
        // Alpha is zeroed before the animators are returned, so the view is not shown at full
        // opacity before the first frame.
        this.targetView.setAlpha(0f);
        ObjectAnimator showAni = ObjectAnimator
                .ofFloat(this.targetView, "alpha", 0f, 1f)
                .setDuration((int) (this.config.duration * 1000));
        holder = new HeightHolder(targetView);
        // This is the raw layout-params value, so it is a pixel size only when one was set; the
        // layout params must be non-null at this point.
        final int height = this.targetView.getLayoutParams().height;
        this.baseHeight = height;
        // The animator finds HeightHolder.setHeight by the "height" property name and calls it on
        // each frame.
        ObjectAnimator animator = ObjectAnimator.ofInt(holder, "height", 0, height)
                .setDuration((int) (this.config.duration * 1000));
        List<ObjectAnimator> objectAnimators = new ArrayList<>();
        setupAnimator(showAni);
        objectAnimators.add(showAni);
        setupAnimator(animator);
        objectAnimators.add(animator);
        // The listener sits on the alpha animator at index 0, so its end callback fires when the
        // fade completes.
        objectAnimators.get(0).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                HeightHolder h = holder;
                int endHeight = height;
                if ("top".equals(config.expandOrigin)) {
                    // The "top" branch casts targetView to ViewGroup, so the target must be a
                    // container here. Each offset is endHeight minus baseHeight or its negation;
                    // both come from the same height, e.g. 120 and 120, so the offsets are 0.
                    for (int i = 0; i < ((ViewGroup) targetView).getChildCount(); i++) {
                        ((ViewGroup) targetView).getChildAt(i).setTranslationY(endHeight - baseHeight);
                    }
                    targetView.setTranslationY(baseHeight - endHeight);
                } else {
                    // Writing endHeight explicitly leaves the view at its exact full height,
                    // whatever value the last animated frame set.
                    ViewGroup.LayoutParams params = h.view.getLayoutParams();
                    params.height = endHeight;
                    h.view.setLayoutParams(params);
                    h.view.requestLayout();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
            }
        });
        return objectAnimators;
    }

    /**
     * Adapts the view's layout-params height into a setter that ObjectAnimator can drive by
     * property name.
     */
    public class HeightHolder {
        public View view;

        public HeightHolder(View component) {
            this.view = component;
        }

        /**
         * Reassigning the layout params, not only changing the field, makes the view lay out again
         * at the new height.
         */
        public void setHeight(int height) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
