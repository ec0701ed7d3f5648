/*
 * Binds a library dialog layout rooted at a ConstraintLayout, exposing cancel and delete text
 * views, a delete hint, a checkbox and the group that contains it. bind searches for six children
 * in a fixed order, throws with the resource name of the first missing one, and hands the found
 * views to the constructor. Only the five named controls and the root end up in fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class DialogLibraryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogLibraryCancel;

  @NonNull
  public final AppCompatCheckBox dialogLibraryCheckBox;

  @NonNull
  public final LinearLayoutCompat dialogLibraryCheckBoxGroup;

  @NonNull
  public final TextView dialogLibraryDelete;

  @NonNull
  public final TextView dialogLibraryDeleteHint;

  public DialogLibraryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dialogLibraryCancel,
      @NonNull AppCompatCheckBox dialogLibraryCheckBox,
      @NonNull LinearLayoutCompat dialogLibraryCheckBoxGroup, @NonNull TextView dialogLibraryDelete,
      @NonNull TextView dialogLibraryDeleteHint, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleTips) {
    this.rootView = rootView;
    this.dialogLibraryCancel = dialogLibraryCancel;
    this.dialogLibraryCheckBox = dialogLibraryCheckBox;
    this.dialogLibraryCheckBoxGroup = dialogLibraryCheckBoxGroup;
    this.dialogLibraryDelete = dialogLibraryDelete;
    this.dialogLibraryDeleteHint = dialogLibraryDeleteHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up children in the order cancel, check box, check box group, delete, delete hint, title
   * tips. For a layout missing both delete and title_tips, the error names delete, because the
   * first failed lookup wins.
   */
  @NonNull
  public static DialogLibraryBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dialog_library_cancel;
      TextView dialogLibraryCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogLibraryCancel == null) {
        break missingId;
      }

      id = R.id.dialog_library_check_box;
      AppCompatCheckBox dialogLibraryCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (dialogLibraryCheckBox == null) {
        break missingId;
      }

      id = R.id.dialog_library_check_box_group;
      LinearLayoutCompat dialogLibraryCheckBoxGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogLibraryCheckBoxGroup == null) {
        break missingId;
      }

      id = R.id.dialog_library_delete;
      TextView dialogLibraryDelete = ViewBindings.findChildViewById(rootView, id);
      if (dialogLibraryDelete == null) {
        break missingId;
      }

      id = R.id.dialog_library_delete_hint;
      TextView dialogLibraryDeleteHint = ViewBindings.findChildViewById(rootView, id);
      if (dialogLibraryDeleteHint == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type raises ClassCastException only
      // after the first five children are found. A missing earlier child is reported instead.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The title_tips view is required as well. If it is absent, bind throws with its name after
      // the cast has already succeeded.
      id = R.id.title_tips;
      TextView titleTips = ViewBindings.findChildViewById(rootView, id);
      if (titleTips == null) {
        break missingId;
      }

      // The root is cast again here. Both casts yield the same object, which is passed as rootView
      // and as rootLayout.
      return new DialogLibraryBinding((ConstraintLayout) rootView, dialogLibraryCancel, dialogLibraryCheckBox,
          dialogLibraryCheckBoxGroup, dialogLibraryDelete, dialogLibraryDeleteHint, rootLayout, titleTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
