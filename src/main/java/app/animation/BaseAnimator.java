package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import java.util.List;

import model.AnimationConfig;

/**
 * An animation of one view, set up from its AnimationConfig: each subclass builds its animators.
 */
public abstract class BaseAnimator {
    public View targetView;
    public AnimationConfig config;

    public BaseAnimator(View view, AnimationConfig animationConfig) {
        this.targetView = view;
        this.config = animationConfig;
    }

    public abstract List<ObjectAnimator> createAnimators();

    /**
     * Every animator repeats until cancelled.
     */
    public void setupAnimator(ObjectAnimator animator) {
        animator.setRepeatCount(ObjectAnimator.INFINITE);
    }
}
