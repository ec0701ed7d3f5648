/*
 * Binds a one-child banner layout: bind finds the BannerView under a FrameLayout root and wraps
 * both in a binding, or throws if the banner id is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

import elritix.io.component.widget.BannerView;

public final class HomeRecommendBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final BannerView homeRecommendBanner;

  public HomeRecommendBannerBinding(@NonNull FrameLayout root,
      @NonNull BannerView homeRecommendBanner) {
    this.root = root;
    this.homeRecommendBanner = homeRecommendBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static HomeRecommendBannerBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.home_recommend_banner;
      BannerView homeRecommendBanner = ViewBindings.findChildViewById(view, id);
      if (homeRecommendBanner == null) {
        break missingId;
      }

      // With only one lookup, reaching this line means the banner was found; the root cast throws
      // ClassCastException if the view is not a FrameLayout.
      return new HomeRecommendBannerBinding((FrameLayout) view, homeRecommendBanner);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
