/*
 * Gives typed access to a home screen layout with a CoordinatorLayout root and a bottom navigation
 * view. bind requires both a fragment container and the navigation view under the root. It throws
 * a NullPointerException naming the first one it does not find, and otherwise builds the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.richnovel.app.R;

public final class MainHomeBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    public MainHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull FragmentContainerView mainHomeContainer, @NonNull BottomNavigationView bottomNavigation) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The fragment container is checked first, so if both views are absent the message names
        // main_home_container.
        missingId: {
            id = R.id.main_home_container;
            FragmentContainerView mainHomeContainer = ViewBindings.findChildViewById(rootView, R.id.main_home_container);
            if (mainHomeContainer == null) {
                break missingId;
            }

            id = R.id.main_home_navigation;
            // The navigation view is found under the id main_home_navigation and stored in the
            // bottomNavigation field.
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, R.id.main_home_navigation);
            if (bottomNavigation == null) {
                break missingId;
            }

            // Cast to CoordinatorLayout only after both lookups succeed.
            return new MainHomeBinding((CoordinatorLayout) rootView, mainHomeContainer, bottomNavigation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
