/*
 * Spins the target view through one full turn, from 0 to 360 degrees, over config.duration
 * seconds, as a single animator.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import model.AnimationConfig;

import java.util.ArrayList;
import java.util.List;

public class RotateAnimator extends BaseAnimator {
    public RotateAnimator(View view, AnimationConfig animationConfig) {
        super(view, animationConfig);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // At 360 degrees the view looks the same as at 0, so the end pose matches the start pose.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.targetView, "rotation", 0f, 360f)
                .setDuration((int) (this.config.duration * 1000));
        List<ObjectAnimator> objectAnimators = new ArrayList<>();
        setupAnimator(animator);
        objectAnimators.add(animator);
        return objectAnimators;
    }
}
