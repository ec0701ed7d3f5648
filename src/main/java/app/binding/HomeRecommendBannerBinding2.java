/*
 * Wraps a layout whose root is a CardView holding one banner view. bind requires only the
 * home_recommend_banner child and throws a NullPointerException naming that ID if it is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

import elritix.io.component.widget.BannerView;

public final class HomeRecommendBannerBinding2 implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final BannerView recommendBanner;

  /**
   * homeRecommendBannerContainer receives the root card itself, and the constructor keeps only
   * rootView and recommendBanner.
   */
  public HomeRecommendBannerBinding2(@NonNull CardView rootView, @NonNull BannerView recommendBanner,
      @NonNull CardView homeRecommendBannerContainer) {
    this.rootView = rootView;
    this.recommendBanner = recommendBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRecommendBannerBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_recommend_banner;
      BannerView recommendBanner = ViewBindings.findChildViewById(rootView, id);
      if (recommendBanner == null) {
        break missingId;
      }

      // Taken directly from the root rather than by ID lookup, so it can never trigger the
      // missing-view error. It is the same object as the root, and the cast fails if the root is
      // not a CardView.
      CardView homeRecommendBannerContainer = (CardView) rootView;

      return new HomeRecommendBannerBinding2((CardView) rootView, recommendBanner,
          homeRecommendBannerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
