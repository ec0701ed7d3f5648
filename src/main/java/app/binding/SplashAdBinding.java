/*
 * Binds a splash screen that hosts an ad under a ConstraintLayout root and exposes the close
 * image, the ad FrameLayout, an inner ConstraintLayout and the logo. bind checks six ids, adding
 * an app-name text and a bottom logo image, and all six must be present. Lookups stop at the first
 * missing id, and the NullPointerException reports that id by its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class SplashAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView adClose;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout adContainerRoot;

  @NonNull
  public final AppCompatImageView splashLogo;

  public SplashAdBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView adClose,
      @NonNull FrameLayout adContainer, @NonNull ConstraintLayout adContainerRoot,
      @NonNull AppCompatTextView appName, @NonNull AppCompatImageView splashLogo,
      @NonNull AppCompatImageView splashLogoBottom) {
    this.root = root;
    this.adClose = adClose;
    this.adContainer = adContainer;
    this.adContainerRoot = adContainerRoot;
    this.splashLogo = splashLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SplashAdBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.ad_close;
      AppCompatImageView adClose = ViewBindings.findChildViewById(view, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(view, id);
      if (adContainer == null) {
        break missingId;
      }

      // ad_container_root is found under the bound view, so it is a nested ConstraintLayout
      // distinct from root, which is the bound view itself.
      id = R.id.ad_container_root;
      ConstraintLayout adContainerRoot = ViewBindings.findChildViewById(view, id);
      if (adContainerRoot == null) {
        break missingId;
      }

      id = R.id.app_name;
      AppCompatTextView appName = ViewBindings.findChildViewById(view, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      AppCompatImageView splashLogo = ViewBindings.findChildViewById(view, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.splash_logo_bottom;
      AppCompatImageView splashLogoBottom = ViewBindings.findChildViewById(view, id);
      if (splashLogoBottom == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed; a top-level view that is not a
      // ConstraintLayout throws ClassCastException here.
      return new SplashAdBinding((ConstraintLayout) view, adClose, adContainer, adContainerRoot,
          appName, splashLogo, splashLogoBottom);
    }
    // With every view except the bottom logo present, id holds R.id.splash_logo_bottom and the
    // message ends in id/splash_logo_bottom.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
