/*
 * Binds an about screen layout whose root is a CoordinatorLayout. bind looks up each required
 * child view by ID, stops at the first one that is absent and throws a NullPointerException.
 * Otherwise it builds an AboutBinding whose final fields hold the privacy and terms buttons, the
 * version text and the toolbar. getRoot returns the root passed in, so callers attach that view
 * and reach its children through the fields without further lookups.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.richnovel.app.R;

public final class AboutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout privacyButton;

  @NonNull
  public final FrameLayout termsButton;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final Toolbar toolbar;

  public AboutBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView aboutCopyright,
      @NonNull ImageView aboutLogo, @NonNull FrameLayout privacyButton,
      @NonNull FrameLayout termsButton, @NonNull TextView versionText, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel) {
    this.rootView = rootView;
    this.privacyButton = privacyButton;
    this.termsButton = termsButton;
    this.versionText = versionText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched; after a break it still names the view that was not
    // found, which the exception message relies on.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path
    // below.
    missingId: {
      id = R.id.about_copyright;
      TextView aboutCopyright = ViewBindings.findChildViewById(rootView, id);
      if (aboutCopyright == null) {
        break missingId;
      }

      id = R.id.about_logo;
      ImageView aboutLogo = ViewBindings.findChildViewById(rootView, id);
      if (aboutLogo == null) {
        break missingId;
      }

      id = R.id.about_privacy;
      FrameLayout privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.about_terms;
      FrameLayout termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.about_version;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a CoordinatorLayout, even
      // when every child was found.
      return new AboutBinding((CoordinatorLayout) rootView, aboutCopyright, aboutLogo,
          privacyButton, termsButton, versionText, toolbar, topPanel);
    }
    // Example: if about_logo is absent, id still equals R.id.about_logo, so the message ends with
    // that resource's full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
