/*
 * Scales the target view between 1 and the configured scaleX/scaleY. It grows from 1 to the
 * configured scale normally, or shrinks back to 1 when animationDirection is "reverse". The
 * constructor turns off clipping on the parent, and on up to two more DynamicBaseWidget ancestors,
 * so a scaled-up view can draw beyond its container.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;

import model.AnimationConfig;
import resource.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ScaleAnimator extends BaseAnimator {
    public ScaleAnimator(View view, AnimationConfig animationConfig) {
        super(view, animationConfig);
        // The parent must be a ViewGroup or null, or this cast throws.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.setClipChildren(false);
            parent.setClipToPadding(false);
            // The climb stops at the first ancestor that is null or not a DynamicBaseWidget, so at
            // most three levels are unclipped.
            parent = (ViewGroup) parent.getParent();
            if (parent != null && parent instanceof DynamicBaseWidget) {
                parent.setClipChildren(false);
                parent.setClipToPadding(false);
                parent = (ViewGroup) parent.getParent();
                if (parent != null && parent instanceof DynamicBaseWidget) {
                    parent.setClipChildren(false);
                    parent.setClipToPadding(false);
                }
            }
        }
    }

    /**
     * Normal direction ends at the configured scale; reverse ends at 1. With scaleX 1.2, normal
     * runs 1 to 1.2 and reverse runs 1.2 to 1.
     */
    private float getEndX(float endX) {
        if ("reverse".equals(config.animationDirection)) {
            return 1f;
        }
        return endX;
    }

    private float getEndY(float endY) {
        if ("reverse".equals(config.animationDirection)) {
            return 1f;
        }
        return endY;
    }

    /**
     * Start is the mirror of the end: 1 normally, the configured scale in reverse.
     */
    private float getStartX(float startX) {
        if ("reverse".equals(config.animationDirection)) {
            return startX;
        }
        return 1f;
    }

    private float getStartY(float startY) {
        if ("reverse".equals(config.animationDirection)) {
            return startY;
        }
        return 1f;
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        float startX = (float) config.scaleX;
        float startY = (float) config.scaleY;
        float endX = (float) config.scaleX;
        float endY = (float) config.scaleY;
        startX = getStartX(startX);
        startY = getStartY(startY);
        endX = getEndX(endX);
        endY = getEndY(endY);
        // The direction is stored as a tag before animating, for the view to read, e.g. to choose
        // a pivot.
        targetView.setTag(ResourceUtils.getId(targetView.getContext(), "tt_id_direction"), config.direction);
        ObjectAnimator scaleAniX = ObjectAnimator.ofFloat(this.targetView, "scaleX", startX, endX).setDuration((int) (this.config.duration * 1000));
        ObjectAnimator scaleAniY = ObjectAnimator.ofFloat(this.targetView, "scaleY", startY, endY).setDuration((int) (this.config.duration * 1000));
        List<ObjectAnimator> objectAnimators = new ArrayList<>();
        setupAnimator(scaleAniX);
        objectAnimators.add(scaleAniX);
        setupAnimator(scaleAniY);
        objectAnimators.add(scaleAniY);
        return objectAnimators;
    }
}
