/*
 * Binds a CoordinatorLayout-rooted screen that must contain a fragment container, a toolbar and
 * the topPanel app bar. bind throws a NullPointerException naming the first of these it cannot
 * find. The resulting binding keeps only the root and the toolbar.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.richnovel.app.R;

public final class ToolbarContainerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  public ToolbarContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout fragmentContainer, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Must be a ConstraintLayout. It is checked and passed to the constructor, but no field
      // holds it, so code that needs it must look it up separately.
      id = R.id.fragment_container;
      ConstraintLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The topPanel ID is taken from another package's R class rather than the app's own.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a CoordinatorLayout.
      return new ToolbarContainerBinding((CoordinatorLayout) rootView, fragmentContainer, toolbar,
          topPanel);
    }
    // Example: if fragment_container is missing, id still holds its ID here and the toolbar is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
