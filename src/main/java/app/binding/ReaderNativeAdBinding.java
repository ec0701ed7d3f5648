/*
 * Binds a layout rooted in a RelativeLayout that holds a close icon, two count-down text views, a
 * FrameLayout and a ConstraintLayout. bind finds these five children by id in a fixed order and
 * throws with the resource name of the first one missing. On success the constructor keeps the
 * root and four of the children in public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class ReaderNativeAdBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView adCloseIcon;

  @NonNull
  public final TextView adCountDownContent;

  @NonNull
  public final TextView adCountDownText;

  @NonNull
  public final FrameLayout adRoot;

  /**
   * readerNativeAdView has to be found for bind to succeed, but it is not stored in any field.
   */
  public ReaderNativeAdBinding(@NonNull RelativeLayout root, @NonNull ImageView adCloseIcon,
      @NonNull TextView adCountDownContent, @NonNull TextView adCountDownText,
      @NonNull FrameLayout adRoot, @NonNull ConstraintLayout readerNativeAdView) {
    this.root = root;
    this.adCloseIcon = adCloseIcon;
    this.adCountDownContent = adCountDownContent;
    this.adCountDownText = adCountDownText;
    this.adRoot = adRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ReaderNativeAdBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ad_close_icon;
      ImageView adCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (adCloseIcon == null) {
        break missingId;
      }

      id = R.id.ad_count_down_content;
      TextView adCountDownContent = ViewBindings.findChildViewById(rootView, id);
      if (adCountDownContent == null) {
        break missingId;
      }

      id = R.id.ad_count_down_text;
      TextView adCountDownText = ViewBindings.findChildViewById(rootView, id);
      if (adCountDownText == null) {
        break missingId;
      }

      id = R.id.ad_root;
      FrameLayout adRoot = ViewBindings.findChildViewById(rootView, id);
      if (adRoot == null) {
        break missingId;
      }

      id = R.id.reader_native_ad_view;
      ConstraintLayout readerNativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (readerNativeAdView == null) {
        break missingId;
      }

      return new ReaderNativeAdBinding((RelativeLayout) rootView, adCloseIcon, adCountDownContent,
          adCountDownText, adRoot, readerNativeAdView);
    }
    // The exception carries the missing view's resource name, for example a name ending in
    // id/ad_root when that FrameLayout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
