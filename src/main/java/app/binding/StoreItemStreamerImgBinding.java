/*
 * Binds a layout with a single required image view. If the view is missing, bind throws a
 * NullPointerException naming its ID. Otherwise it casts the root to ConstraintLayout and returns
 * a binding whose only exposed view is that root.
 */
package app.binding;

public final class StoreItemStreamerImgBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public StoreItemStreamerImgBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView storeItemStreamerImg) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static StoreItemStreamerImgBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = com.richnovel.app.R.id.store_item_streamer_img;
      // The found view is cast to ShapeableImageView, so a view of another class under this ID
      // throws ClassCastException rather than reaching the error path below.
      com.google.android.material.imageview.ShapeableImageView storeItemStreamerImg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.store_item_streamer_img);
      if (storeItemStreamerImg == null) {
        break missingId;
      }

      return new StoreItemStreamerImgBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          storeItemStreamerImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
