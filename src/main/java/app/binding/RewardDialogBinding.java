/*
 * Gives typed access to a reward dialog layout with a ConstraintLayout root. It exposes the ad
 * container, light image, claim text, get-more container, hand image and reward value text. bind
 * checks eight child ids in order and throws a NullPointerException naming the first one it cannot
 * find. Once all eight are found, it casts the root and passes the views to the constructor, which
 * stores them in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class RewardDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A FrameLayout looked up by ad_container and held for the binding's life.
     */
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageView centerImageLight;

    @NonNull
    public final TextView claimText;

    @NonNull
    public final FrameLayout getMoreContainer;

    @NonNull
    public final ImageView handImage;

    /**
     * The TextView found by reward_value.
     */
    @NonNull
    public final TextView rewardValueText;

    public RewardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer, @NonNull ImageView centerImage, @NonNull ImageView centerImageLight, @NonNull TextView claimText, @NonNull FrameLayout getMoreContainer, @NonNull ImageView handImage, @NonNull TextView rewardValueText, @NonNull ImageView title) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.centerImageLight = centerImageLight;
        this.claimText = claimText;
        this.getMoreContainer = getMoreContainer;
        this.handImage = handImage;
        this.rewardValueText = rewardValueText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RewardDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Checks run from ad_container through title. The reported id is always the earliest
        // absent one in this order, whatever else is absent after it.
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.ad_container);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.center_image;
            ImageView centerImage = ViewBindings.findChildViewById(rootView, R.id.center_image);
            if (centerImage == null) {
                break missingId;
            }

            id = R.id.center_image_light;
            ImageView centerImageLight = ViewBindings.findChildViewById(rootView, R.id.center_image_light);
            if (centerImageLight == null) {
                break missingId;
            }

            id = R.id.claim;
            TextView claimText = ViewBindings.findChildViewById(rootView, R.id.claim);
            if (claimText == null) {
                break missingId;
            }

            id = R.id.get_more;
            FrameLayout getMoreContainer = ViewBindings.findChildViewById(rootView, R.id.get_more);
            if (getMoreContainer == null) {
                break missingId;
            }

            id = R.id.hand;
            ImageView handImage = ViewBindings.findChildViewById(rootView, R.id.hand);
            if (handImage == null) {
                break missingId;
            }

            id = R.id.reward_value;
            TextView rewardValueText = ViewBindings.findChildViewById(rootView, R.id.reward_value);
            if (rewardValueText == null) {
                break missingId;
            }

            // The title is required under the id from com.appsflyer.R and is assigned to an
            // ImageView. The unchecked generic result of findChildViewById is cast on assignment,
            // so a view of another type with this id throws ClassCastException.
            id = com.appsflyer.R.id.title;
            ImageView title = ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.title);
            if (title == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all eight lookups succeed.
            return new RewardDialogBinding((ConstraintLayout) rootView, adContainer, centerImage, centerImageLight, claimText, getMoreContainer, handImage, rewardValueText, title);
        }
        // Reached only by a break, so id names the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
