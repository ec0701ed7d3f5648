/*
 * Shakes the target view sideways with one translationX animator over config.duration seconds. The
 * keyframes are 0, +20dp, 0, -20dp and 0, converted to pixels through DimensionUtils.dpToPx.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.google.android.play.core.assetpacks.h1_2;

import model.AnimationConfig;
import util.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public class ShakeAnimator extends BaseAnimator {
    public ShakeAnimator(View view, AnimationConfig animationConfig) {
        super(view, animationConfig);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // The five values are evenly spaced in time, so with a 1 s duration each leg takes 250 ms
        // and the view ends where it began.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.targetView, "translationX",
                0f, DimensionUtils.dpToPx(h1_2.a(), 20f),
                0f, -DimensionUtils.dpToPx(h1_2.a(), 20f), 0f).setDuration((int) (this.config.duration * 1000));
        List<ObjectAnimator> objectAnimators = new ArrayList<>();
        setupAnimator(animator);
        objectAnimators.add(animator);
        return objectAnimators;
    }
}
