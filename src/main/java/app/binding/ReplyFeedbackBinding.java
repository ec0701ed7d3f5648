/*
 * Gives typed access to a reply-feedback layout with a ConstraintLayout root: a close button, an
 * input with its count text, a submit text, an image grid and its count text. bind requires seven
 * children, checked in a fixed order. The first absent one ends the labeled block, and its
 * resource name is thrown in a NullPointerException. When all seven are present, the root is cast
 * and the views go to the constructor, which keeps them in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class ReplyFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView imgGridCount;

  @NonNull
  public final AppCompatImageButton replyClose;

  @NonNull
  public final TextView replyFeedBackEditCount;

  @NonNull
  public final AppCompatEditText replyFeedBackEditInput;

  @NonNull
  public final TextView replyFeedBackSubmit;

  @NonNull
  public final RecyclerView replyImgGrid;

  /**
   * Parameters follow the order in which bind looks the views up. bind calls this only after every
   * lookup has returned a non-null view.
   */
  public ReplyFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView imgGridCount,
      @NonNull AppCompatImageButton replyClose, @NonNull TextView replyCloseTitle,
      @NonNull TextView replyFeedBackEditCount, @NonNull AppCompatEditText replyFeedBackEditInput,
      @NonNull TextView replyFeedBackSubmit, @NonNull RecyclerView replyImgGrid) {
    this.rootView = rootView;
    this.imgGridCount = imgGridCount;
    this.replyClose = replyClose;
    this.replyFeedBackEditCount = replyFeedBackEditCount;
    this.replyFeedBackEditInput = replyFeedBackEditInput;
    this.replyFeedBackSubmit = replyFeedBackSubmit;
    this.replyImgGrid = replyImgGrid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step assigns id first and then passes that same variable to findChildViewById, so the
    // id looked up and the id reported on failure are always the same value.
    missingId: {
      id = R.id.img_grid_count;
      TextView imgGridCount = ViewBindings.findChildViewById(rootView, id);
      if (imgGridCount == null) {
        break missingId;
      }

      id = R.id.reply_close;
      AppCompatImageButton replyClose = ViewBindings.findChildViewById(rootView, id);
      if (replyClose == null) {
        break missingId;
      }

      id = R.id.reply_close_title;
      TextView replyCloseTitle = ViewBindings.findChildViewById(rootView, id);
      if (replyCloseTitle == null) {
        break missingId;
      }

      id = R.id.reply_feed_back_edit_count;
      TextView replyFeedBackEditCount = ViewBindings.findChildViewById(rootView, id);
      if (replyFeedBackEditCount == null) {
        break missingId;
      }

      id = R.id.reply_feed_back_edit_input;
      // The result is assigned to AppCompatEditText, so a view with this id of another type throws
      // ClassCastException on assignment rather than failing the null check.
      AppCompatEditText replyFeedBackEditInput = ViewBindings.findChildViewById(rootView, id);
      if (replyFeedBackEditInput == null) {
        break missingId;
      }

      id = R.id.reply_feed_back_submit;
      TextView replyFeedBackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (replyFeedBackSubmit == null) {
        break missingId;
      }

      id = R.id.reply_img_grid;
      // Checked last, so it is reported only when the other six views are all present.
      RecyclerView replyImgGrid = ViewBindings.findChildViewById(rootView, id);
      if (replyImgGrid == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seven views are found.
      return new ReplyFeedbackBinding((ConstraintLayout) rootView, imgGridCount, replyClose,
          replyCloseTitle, replyFeedBackEditCount, replyFeedBackEditInput, replyFeedBackSubmit,
          replyImgGrid);
    }
    // For example, if reply_close is absent, the first lookup has passed, id was set to
    // reply_close before the second lookup, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
