/*
 * Wraps an inflated comment-editing layout, giving typed access to its close button, count text,
 * input field, submit button and score view. The static bind method looks up each child by id in a
 * fixed order. It stops at the first one not found and throws with that id's resource name. Only
 * when all six are present does it cast the root and call the constructor. getRoot hands back the
 * same root view given to bind.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

import net.lorrefen.freenovel.app.bookdetail.ScoreView;

public final class CommentEditBinding implements ViewBinding {
  /**
   * The root view passed to bind, held as a ConstraintLayout; getRoot returns this same object.
   */
  @NonNull public final ConstraintLayout rootView;

  /** The close button. */
  @NonNull public final AppCompatImageView commentEditClose;

  /** The comment edit count text. */
  @NonNull public final TextView commentCount;

  /** The comment input edit text. */
  @NonNull public final EditText commentEditInput;

  /** The submit button. */
  @NonNull public final AppCompatTextView commentEditSubmit;

  /** The score view. */
  @NonNull public final ScoreView scoreView;

  /**
   * Stores each given view without checking it, so views taken from a different layout are not
   * caught here.
   */
  public CommentEditBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView commentEditClose,
      @NonNull TextView commentCount,
      @NonNull EditText commentEditInput,
      @NonNull AppCompatTextView commentEditSubmit,
      @NonNull View divider,
      @NonNull ScoreView scoreView) {
    this.rootView = rootView;
    this.commentEditClose = commentEditClose;
    this.commentCount = commentCount;
    this.commentEditInput = commentEditInput;
    this.commentEditSubmit = commentEditSubmit;
    this.scoreView = scoreView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentEditBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Any missing child view breaks out to the error below.
    missingId:
    {
      id = R.id.comment_edit_close;
      AppCompatImageView commentEditClose = ViewBindings.findChildViewById(rootView, id);
      if (commentEditClose == null) {
        break missingId;
      }

      id = R.id.comment_edit_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.comment_edit_input;
      EditText commentEditInput = ViewBindings.findChildViewById(rootView, id);
      if (commentEditInput == null) {
        break missingId;
      }

      id = R.id.comment_edit_submit;
      AppCompatTextView commentEditSubmit = ViewBindings.findChildViewById(rootView, id);
      if (commentEditSubmit == null) {
        break missingId;
      }

      // The divider must exist for bind to succeed, just as the views kept in fields must.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.score_view;
      ScoreView scoreView = ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException only once all children are found.
      return new CommentEditBinding(
          (ConstraintLayout) rootView,
          commentEditClose,
          commentCount,
          commentEditInput,
          commentEditSubmit,
          divider,
          scoreView);
    }
    // For example, if comment_edit_count is absent, id still holds R.id.comment_edit_count and the
    // message ends with its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
