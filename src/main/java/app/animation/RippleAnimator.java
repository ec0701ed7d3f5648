/*
 * Runs one float animation from 0 to 1 on a "rippleValue" property of the target view over
 * config.duration seconds. Before that, it stores config.rippleBackground as a tag that the view
 * can read while drawing the ripple.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import model.AnimationConfig;
import resource.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class RippleAnimator extends BaseAnimator {
    public RippleAnimator(View view, AnimationConfig animationConfig) {
        super(view, animationConfig);
    }

    @Override
    @SuppressLint("ObjectAnimatorBinding")
    public List<ObjectAnimator> createAnimators() {
        // This only works if the target view exposes a setRippleValue(float) setter; the lint
        // suppression hides the warning about that unchecked binding.
        ObjectAnimator showAni = ObjectAnimator
                .ofFloat(this.targetView, "rippleValue", 0f, 1f)
                .setDuration((int) (this.config.duration * 1000));
        // The tag key is a resource id looked up by name at runtime, so the view must read it with
        // the same id.
        this.targetView.setTag(ResourceUtils.getId(targetView.getContext(), "tt_id_ripple_bg"), this.config.rippleBackground);
        List<ObjectAnimator> objectAnimators = new ArrayList<>();
        setupAnimator(showAni);
        objectAnimators.add(showAni);
        return objectAnimators;
    }
}
