/*
 * Drives a "stretchValue" property of the target view from 0 to 1 over config.duration seconds as
 * a single animator. The view must provide a matching setStretchValue(float) setter for the
 * animation to have any effect.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import model.AnimationConfig;

import java.util.ArrayList;
import java.util.List;

public class StretchAnimator extends BaseAnimator {
    public StretchAnimator(View view, AnimationConfig animationConfig) {
        super(view, animationConfig);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.targetView, "stretchValue", 0f, 1f).setDuration((int) (this.config.duration * 1000));
        List<ObjectAnimator> objectAnimators = new ArrayList<>();
        setupAnimator(animator);
        objectAnimators.add(animator);
        return objectAnimators;
    }
}
