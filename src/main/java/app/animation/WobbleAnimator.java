/*
 * Rocks the target view with one rotation animator over config.duration seconds. The keyframes are
 * 0, wobbleAngle, 0, wobbleAngle and 0, so the view swings twice to the same side and returns
 * upright.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import model.AnimationConfig;

import java.util.ArrayList;
import java.util.List;

public class WobbleAnimator extends BaseAnimator {
    public WobbleAnimator(View view, AnimationConfig animationConfig) {
        super(view, animationConfig);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // Keyframes are evenly spaced; with wobbleAngle 15 and a 1 s duration, the view reaches 15
        // degrees at 250 ms and 750 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.targetView, "rotation",
                0f, this.config.wobbleAngle, 0, this.config.wobbleAngle, 0).setDuration((int) (this.config.duration * 1000));

        List<ObjectAnimator> objectAnimators = new ArrayList<>();
        setupAnimator(animator);
        objectAnimators.add(animator);
        return objectAnimators;
    }
}
