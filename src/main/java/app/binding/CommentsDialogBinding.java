/*
 * Binds a comments dialog layout rooted at a ConstraintLayout. bind resolves seven child views by
 * ID in a fixed order and throws, naming the first missing ID, if any is absent. Otherwise it
 * returns a binding holding the close and post buttons, the shimmer loading layout, the comments
 * RecyclerView and the status layout. The fields are final and set once in the constructor, so a
 * binding always reflects the views found at bind time.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.richnovel.app.R;

import group.deny.free.widgets.StatusLayout;

public final class CommentsDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView postReviseButton;

  @NonNull
  public final ShimmerFrameLayout loadingLayout;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final StatusLayout statusLayout;

  public CommentsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatTextView postReviseButton,
      @NonNull AppCompatTextView dialogTitle, @NonNull FrameLayout listContainer,
      @NonNull ShimmerFrameLayout loadingLayout, @NonNull RecyclerView rvComments,
      @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.postReviseButton = postReviseButton;
    this.loadingLayout = loadingLayout;
    this.rvComments = rvComments;
    this.statusLayout = statusLayout;
  }

  /**
   * Returns the same RecyclerView as the public rvComments field, so either access path yields one
   * object.
   */
  public RecyclerView getCommentsList() { return rvComments; }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress so the error path can report exactly which view was
    // absent.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so when several views are missing
      // only the first in this sequence is reported.
      id = R.id.btn_dialog_close;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_post_revise;
      AppCompatTextView postReviseButton = ViewBindings.findChildViewById(rootView, id);
      if (postReviseButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ShimmerFrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // Arguments are positional, and the title and post button are both AppCompatTextView, so
      // swapping them would compile yet bind the wrong views. The root cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new CommentsDialogBinding((ConstraintLayout) rootView, closeButton, postReviseButton,
          dialogTitle, listContainer, loadingLayout, rvComments, statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
