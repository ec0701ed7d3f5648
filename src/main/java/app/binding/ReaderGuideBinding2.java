/*
 * Gives typed access to a reader guide layout whose root is an InsetsNavigationLayout holding a
 * top arrow image and a top hand image. bind looks up the two images by id, then uses the root
 * itself as the navigation layout. It throws a NullPointerException naming the first image id that
 * is not found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

import group.deny.free.reader.InsetsNavigationLayout;

public final class ReaderGuideBinding2 implements ViewBinding {
    @NonNull
    public final InsetsNavigationLayout rootView;

    @NonNull
    public final AppCompatImageView arrowTop;

    @NonNull
    public final AppCompatImageView handTop;

    /**
     * The same object as rootView, because bind passes the one cast root for both parameters.
     */
    @NonNull
    public final InsetsNavigationLayout navigationLayout;

    public ReaderGuideBinding2(@NonNull InsetsNavigationLayout rootView, @NonNull AppCompatImageView arrowTop, @NonNull AppCompatImageView handTop, @NonNull InsetsNavigationLayout navigationLayout) {
        this.rootView = rootView;
        this.arrowTop = arrowTop;
        this.handTop = handTop;
        this.navigationLayout = navigationLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReaderGuideBinding2 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The arrow is checked before the hand, so if both are absent only reader_guide_top_arrow
        // is reported.
        missingId: {
            id = R.id.reader_guide_top_arrow;
            AppCompatImageView arrowTop = ViewBindings.findChildViewById(rootView, R.id.reader_guide_top_arrow);
            if (arrowTop == null) {
                break missingId;
            }

            id = R.id.reader_guide_top_hand;
            AppCompatImageView handTop = ViewBindings.findChildViewById(rootView, R.id.reader_guide_top_hand);
            if (handTop == null) {
                break missingId;
            }

            // There is no lookup here, only a cast of the root. It throws ClassCastException if
            // the root is not an InsetsNavigationLayout, after both images have been found.
            InsetsNavigationLayout navigationLayout = (InsetsNavigationLayout) rootView;

            return new ReaderGuideBinding2((InsetsNavigationLayout) rootView, arrowTop, handTop, navigationLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
