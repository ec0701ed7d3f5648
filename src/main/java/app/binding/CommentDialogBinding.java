/*
 * Binds the comment dialog layout, whose root must be a ConstraintLayout, to typed view fields.
 * The static bind method looks up nine required child IDs in a fixed order and stops at the first
 * one it cannot find. It then throws a NullPointerException that carries that view's resource
 * name. When every lookup succeeds, bind passes the views to the constructor, which keeps the ones
 * callers use.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.richnovel.app.R;

import group.deny.free.widgets.StatusLayout;

public final class CommentDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatEditText commentInput;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final ShimmerFrameLayout loadingLayout;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final AppCompatTextView submitButton;

  /**
   * The parameter order differs from the field order. submitButton and dialogTitle share a type,
   * so swapping them in a call still compiles, and bind must pass arguments in exactly this order.
   * divider and listContainer must exist for bind to succeed, but no field keeps them.
   */
  public CommentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatTextView submitButton,
      @NonNull AppCompatTextView dialogTitle, @NonNull View divider,
      @NonNull AppCompatEditText commentInput, @NonNull FrameLayout listContainer,
      @NonNull ShimmerFrameLayout loadingLayout, @NonNull RecyclerView commentList,
      @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.submitButton = submitButton;
    this.dialogTitle = dialogTitle;
    this.commentInput = commentInput;
    this.loadingLayout = loadingLayout;
    this.commentList = commentList;
    this.statusLayout = statusLayout;
  }

  /**
   * Returns the same object as commentInput, and getBtnSubmit returns submitButton, so both ways
   * of reaching these views give the same instances.
   */
  public AppCompatEditText getEtComment() { return commentInput; }
  public AppCompatTextView getBtnSubmit() { return submitButton; }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after an early break from the labeled block, it holds the ID
    // of the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_dialog_close;
      // A null result for any required ID jumps past the return to the error path below.
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_comment;
      AppCompatEditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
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
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CommentDialogBinding((ConstraintLayout) rootView, closeButton, submitButton,
          dialogTitle, divider, commentInput, listContainer, loadingLayout, commentList,
          statusLayout);
    }
    // Example: if btn_submit is absent, id still equals R.id.btn_submit here, and getResourceName
    // gives its "package:id/btn_submit" form for the message. If several views are missing, only
    // the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
