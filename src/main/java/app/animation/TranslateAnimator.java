/*
 * Slides the target view along both axes between an offset and its resting place. translateX and
 * translateY are read in dp and converted to pixels. Normally the view moves from the offset to 0,
 * sliding in; with animationDirection "reverse" it moves from 0 to the offset. One animator is
 * built per axis with the same duration.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.google.android.play.core.assetpacks.h1_2;

import model.AnimationConfig;
import util.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public class TranslateAnimator extends BaseAnimator {

    public TranslateAnimator(View view, AnimationConfig animationConfig) {
        super(view, animationConfig);
    }

    /**
     * End values: 0 normally, the offset in reverse.
     */
    private float getEndX(float endX) {
        if ("reverse".equals(config.animationDirection)) {
            return endX;
        }
        return 0f;
    }

    private float getEndY(float endY) {
        if ("reverse".equals(config.animationDirection)) {
            return endY;
        }
        return 0f;
    }

    /**
     * Start values mirror the ends. With translateX 10dp at density 2, that is 20px, so normal
     * runs 20 to 0 and reverse runs 0 to 20.
     */
    private float getStartX(float startX) {
        if ("reverse".equals(config.animationDirection)) {
            return 0f;
        }
        return startX;
    }

    private float getStartY(float startY) {
        if ("reverse".equals(config.animationDirection)) {
            return 0f;
        }
        return startY;
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        float startX = DimensionUtils.dpToPx(h1_2.a(), config.translateX);
        float startY = DimensionUtils.dpToPx(h1_2.a(), config.translateY);
        float endX = startX;
        float endY = startY;
        startX = getStartX(startX);
        startY = getStartY(startY);
        endX = getEndX(endX);
        endY = getEndY(endY);
        // The start offset is applied at once, so the view waits at its start position instead of
        // jumping there when the animators begin.
        this.targetView.setTranslationX(startX);
        this.targetView.setTranslationY(startY);
        ObjectAnimator translateAniX = ObjectAnimator
                .ofFloat(this.targetView, "translationX", startX, endX).setDuration((int) (this.config.duration * 1000));
        ObjectAnimator translateAniY = ObjectAnimator
                .ofFloat(this.targetView, "translationY", startY, endY).setDuration((int) (this.config.duration * 1000));
        List<ObjectAnimator> objectAnimators = new ArrayList<>();
        setupAnimator(translateAniX);
        objectAnimators.add(translateAniX);
        setupAnimator(translateAniY);
        objectAnimators.add(translateAniY);
        return objectAnimators;
    }
}
