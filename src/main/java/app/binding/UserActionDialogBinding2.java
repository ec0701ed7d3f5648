/*
 * Binds a dialog layout rooted at a ConstraintLayout with a cancel icon, a check text, a cover
 * image, and title and description texts. bind searches the five ids in order and returns a
 * binding holding all of them, or throws naming the first id whose lookup returned null. getRoot
 * returns the original root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class UserActionDialogBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView cancelIcon;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  public UserActionDialogBinding2(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView cancelIcon, @NonNull TextView checkText,
      @NonNull AppCompatImageView coverImage, @NonNull TextView descText,
      @NonNull TextView titleText) {
    this.root = root;
    this.cancelIcon = cancelIcon;
    this.checkText = checkText;
    this.coverImage = coverImage;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static UserActionDialogBinding2 bind(@NonNull View rootView) {
    int id;
    // The block is left by break at the first null result, so later ids are never searched. If
    // user_action_cover is missing, the cancel and check views are found first and the message
    // names user_action_cover.
    missingId: {
      id = R.id.dialog_action_cancel;
      AppCompatImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      TextView checkText = ViewBindings.findChildViewById(rootView, id);
      if (checkText == null) {
        break missingId;
      }

      // The view under this id is taken as an AppCompatImageView. A layout that puts another view
      // type here fails with ClassCastException instead of the missing-view message.
      id = R.id.user_action_cover;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new UserActionDialogBinding2((ConstraintLayout) rootView, cancelIcon, checkText,
          coverImage, descText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
