/*
 * Binds an account linking screen under a CoordinatorLayout with a toolbar and two account rows,
 * each made of a container, a name label, a switch and a title. bind checks ten children in a
 * fixed order, stops at the first missing one and throws with its resource name. When all are
 * found it casts the root and builds the binding, which keeps the root, the toolbar, both
 * containers, both name labels and both switches in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.richnovel.app.R;

public final class LinkAccountBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView facebookName;

  @NonNull
  public final SwitchCompat facebookSwitch;

  @NonNull
  public final TextView googleName;

  @NonNull
  public final SwitchCompat googleSwitch;

  @NonNull
  public final ConstraintLayout linkToFacebook;

  @NonNull
  public final ConstraintLayout linkToGoogle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The argument order mirrors the lookup order in bind, so adding a view means updating both in
   * step.
   */
  public LinkAccountBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView facebookName,
      @NonNull SwitchCompat facebookSwitch, @NonNull TextView facebookTitle,
      @NonNull TextView googleName, @NonNull SwitchCompat googleSwitch,
      @NonNull TextView googleTitle, @NonNull ConstraintLayout linkToFacebook,
      @NonNull ConstraintLayout linkToGoogle, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel) {
    this.rootView = rootView;
    this.facebookName = facebookName;
    this.facebookSwitch = facebookSwitch;
    this.googleName = googleName;
    this.googleSwitch = googleSwitch;
    this.linkToFacebook = linkToFacebook;
    this.linkToGoogle = linkToGoogle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkAccountBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each account row is checked name, then switch, then title, and the first row is checked
      // completely before the second.
      id = R.id.facebook_name;
      TextView facebookName = ViewBindings.findChildViewById(rootView, id);
      if (facebookName == null) {
        break missingId;
      }

      id = R.id.facebook_switch;
      SwitchCompat facebookSwitch = ViewBindings.findChildViewById(rootView, id);
      if (facebookSwitch == null) {
        break missingId;
      }

      id = R.id.facebook_title;
      TextView facebookTitle = ViewBindings.findChildViewById(rootView, id);
      if (facebookTitle == null) {
        break missingId;
      }

      id = R.id.google_name;
      TextView googleName = ViewBindings.findChildViewById(rootView, id);
      if (googleName == null) {
        break missingId;
      }

      id = R.id.google_switch;
      SwitchCompat googleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (googleSwitch == null) {
        break missingId;
      }

      id = R.id.google_title;
      TextView googleTitle = ViewBindings.findChildViewById(rootView, id);
      if (googleTitle == null) {
        break missingId;
      }

      // The two row containers are checked only after all six labels and switches. A layout
      // missing both a container and a label therefore reports the label.
      id = R.id.link_to_facebook;
      ConstraintLayout linkToFacebook = ViewBindings.findChildViewById(rootView, id);
      if (linkToFacebook == null) {
        break missingId;
      }

      id = R.id.link_to_google;
      ConstraintLayout linkToGoogle = ViewBindings.findChildViewById(rootView, id);
      if (linkToGoogle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The top panel id comes from the imported R class rather than the app's. It is the last
      // required view, so a layout lacking only this view fails after nine successful lookups.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only once every lookup has succeeded.
      return new LinkAccountBinding((CoordinatorLayout) rootView, facebookName, facebookSwitch,
          facebookTitle, googleName, googleSwitch, googleTitle, linkToFacebook, linkToGoogle,
          toolbar, topPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
