/*
 * Animates a "shineValue" property of the target view from 0 to 1 over config.duration seconds.
 * First it stores config.shineWidth as a tag that the view can read to size the shine band.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import model.AnimationConfig;
import resource.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ShineAnimator extends BaseAnimator {
    public ShineAnimator(View view, AnimationConfig animationConfig) {
        super(view, animationConfig);
    }

    @SuppressLint("ObjectAnimatorBinding")
    @Override
    public List<ObjectAnimator> createAnimators() {
        // The tag is set before the animator is returned, so the width is in place by the first
        // frame.
        this.targetView.setTag(ResourceUtils.getId(targetView.getContext(), "tt_id_shine_width"), config.shineWidth);
        // This relies on the target view having a setShineValue(float) setter; the lint
        // suppression hides the unchecked binding warning.
        ObjectAnimator showAni = ObjectAnimator
                .ofFloat(this.targetView, "shineValue", 0f, 1f)
                .setDuration((int) (this.config.duration * 1000));
        List<ObjectAnimator> objectAnimators = new ArrayList<>();
        setupAnimator(showAni);
        objectAnimators.add(showAni);
        return objectAnimators;
    }
}
