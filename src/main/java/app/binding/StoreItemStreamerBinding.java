/*
 * Binds a small item layout. bind requires a CardView wrapper and an image view beneath a
 * ConstraintLayout root, and throws a NullPointerException that names the first one missing.
 * Callers reach the image through a field and the root through getRoot.
 */
package app.binding;

public final class StoreItemStreamerBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView storeItemStreamerImg;

  public StoreItemStreamerBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull androidx.cardview.widget.CardView storeItemStreamerCoverWrap,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView storeItemStreamerImg) {
    this.rootView = rootView;
    this.storeItemStreamerImg = storeItemStreamerImg;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static StoreItemStreamerBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = com.richnovel.app.R.id.store_item_streamer_cover_wrap;
      androidx.cardview.widget.CardView storeItemStreamerCoverWrap = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.store_item_streamer_cover_wrap);
      if (storeItemStreamerCoverWrap == null) {
        break missingId;
      }

      // StoreItemStreamerImgBinding looks up the same ID constant with a different declared type.
      // Here the found view must be an AppCompatImageView, or the cast throws.
      id = com.richnovel.app.R.id.store_item_streamer_img;
      androidx.appcompat.widget.AppCompatImageView storeItemStreamerImg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.store_item_streamer_img);
      if (storeItemStreamerImg == null) {
        break missingId;
      }

      return new StoreItemStreamerBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          storeItemStreamerCoverWrap, storeItemStreamerImg);
    }
    // Reached only via a break. If the wrapper is absent, the image is never looked up and the
    // message names store_item_streamer_cover_wrap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
