/*
 * Binds a dialog layout whose root is a CardView. bind finds five required children by id in a
 * fixed order, and the constructor stores the root in c and the five children in d through h. The
 * getters return those same fields. The first absent id stops bind with a NullPointerException
 * whose message carries that id's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class UserActionDialogBinding implements ViewBinding {
  @NonNull
  public final CardView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final AppCompatImageView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  public UserActionDialogBinding(@NonNull CardView rootView,
      @NonNull TextView dialogActionCancel, @NonNull TextView dialogActionCheck,
      @NonNull AppCompatImageView userActionCover, @NonNull TextView userActionDesc,
      @NonNull TextView userActionTitle) {
    this.c = rootView;
    this.d = dialogActionCancel;
    this.e = dialogActionCheck;
    this.f = userActionCover;
    this.g = userActionDesc;
    this.h = userActionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return c;
  }

  /**
   * Each getter returns the field set from the matching constructor parameter: d the cancel view,
   * e the check view, f the cover, g the description and h the title.
   */
  @NonNull public TextView getDialogActionCancel() { return d; }
  @NonNull public TextView getDialogActionCheck() { return e; }
  @NonNull public AppCompatImageView getUserActionCover() { return f; }
  @NonNull public TextView getUserActionDesc() { return g; }
  @NonNull public TextView getUserActionTitle() { return h; }

  @NonNull
  public static UserActionDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding the missing view's id. Only the
    // return at its end avoids the exception after it.
    missingId: {
      id = R.id.dialog_action_cancel;
      // Assignment casts the found view to TextView, so a view with this id of an unrelated class
      // throws ClassCastException rather than being reported as missing.
      TextView dialogActionCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogActionCancel == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      TextView dialogActionCheck = ViewBindings.findChildViewById(rootView, id);
      if (dialogActionCheck == null) {
        break missingId;
      }

      id = R.id.user_action_cover;
      AppCompatImageView userActionCover = ViewBindings.findChildViewById(rootView, id);
      if (userActionCover == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView userActionDesc = ViewBindings.findChildViewById(rootView, id);
      if (userActionDesc == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView userActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (userActionTitle == null) {
        break missingId;
      }

      // d, e, g and h are all TextView, so reordering these arguments compiles but binds the wrong
      // view to each field. A root that is not a CardView throws ClassCastException at this cast.
      return new UserActionDialogBinding((CardView) rootView, dialogActionCancel, dialogActionCheck,
          userActionCover, userActionDesc, userActionTitle);
    }
    // For example, if user_action_desc is absent, the name ends in :id/user_action_desc and the
    // title lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
