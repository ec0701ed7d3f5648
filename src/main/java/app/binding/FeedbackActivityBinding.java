/*
 * Gives typed access to a feedback screen whose root is a CoordinatorLayout, exposing two feedback
 * action texts and the toolbar. bind requires five children: app bar layout, container, both
 * action texts and toolbar. It finds them in that order, and the first one it cannot find ends the
 * block. That id is then resolved to its resource name and thrown in a NullPointerException. Only
 * a full set of views reaches the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.richnovel.app.R;

public final class FeedbackActivityBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Set once from the view with id feedback_action and never reassigned.
     */
    @NonNull
    public final TextView feedbackAction;

    @NonNull
    public final TextView feedbackActionMine;

    @NonNull
    public final Toolbar toolbar;

    public FeedbackActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarLayout, @NonNull FrameLayout container, @NonNull TextView feedbackAction, @NonNull TextView feedbackActionMine, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.feedbackAction = feedbackAction;
        this.feedbackActionMine = feedbackActionMine;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The order of these five checks decides which id is reported. If both container and
        // toolbar are absent, the message names container, because it is checked second and
        // toolbar last.
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, R.id.appbar_layout);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container == null) {
                break missingId;
            }

            id = R.id.feedback_action;
            TextView feedbackAction = ViewBindings.findChildViewById(rootView, R.id.feedback_action);
            if (feedbackAction == null) {
                break missingId;
            }

            id = R.id.feedback_action_mine;
            TextView feedbackActionMine = ViewBindings.findChildViewById(rootView, R.id.feedback_action_mine);
            if (feedbackActionMine == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // The CoordinatorLayout cast happens after every lookup. A root of another type throws
            // ClassCastException instead of the missing-view NullPointerException.
            return new FeedbackActivityBinding((CoordinatorLayout) rootView, appbarLayout, container, feedbackAction, feedbackActionMine, toolbar);
        }
        // Reached only through a break, with id holding the failed lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
