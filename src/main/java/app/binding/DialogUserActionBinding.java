/*
 * Binds a user-action dialog layout under a FrameLayout root. bind looks up the cancel and check
 * buttons, the cover image, the description and the title, and the constructor stores them with
 * the root in final fields. Lookups run in a fixed order, and the first one that comes back null
 * ends binding with a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class DialogUserActionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView checkButton;

  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final AppCompatImageView userActionCover;

  @NonNull
  public final TextView userActionDesc;

  @NonNull
  public final TextView userActionTitle;

  public DialogUserActionBinding(@NonNull FrameLayout root, @NonNull TextView cancelButton,
      @NonNull TextView checkButton, @NonNull FrameLayout actionContainer,
      @NonNull AppCompatImageView userActionCover, @NonNull TextView userActionDesc,
      @NonNull TextView userActionTitle) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.checkButton = checkButton;
    this.actionContainer = actionContainer;
    this.userActionCover = userActionCover;
    this.userActionDesc = userActionDesc;
    this.userActionTitle = userActionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DialogUserActionBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.dialog_action_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(view, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      TextView checkButton = ViewBindings.findChildViewById(view, id);
      if (checkButton == null) {
        break missingId;
      }

      // No lookup is made for the container: the bound view itself is cast to FrameLayout and
      // reused, so actionContainer and root are the same object. A root that is not a FrameLayout
      // fails here with ClassCastException before the remaining ids are checked.
      FrameLayout actionContainer = (FrameLayout) view;

      id = R.id.user_action_cover;
      AppCompatImageView userActionCover = ViewBindings.findChildViewById(view, id);
      if (userActionCover == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView userActionDesc = ViewBindings.findChildViewById(view, id);
      if (userActionDesc == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView userActionTitle = ViewBindings.findChildViewById(view, id);
      if (userActionTitle == null) {
        break missingId;
      }

      return new DialogUserActionBinding((FrameLayout) view, cancelButton, checkButton,
          actionContainer, userActionCover, userActionDesc, userActionTitle);
    }
    // This is reached only through a break, so id holds the id whose lookup failed;
    // getResourceName turns it into the package:type/entry form, ending in id/user_action_desc
    // when that view is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
