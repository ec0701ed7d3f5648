/*
 * Binds a reminder dialog laid out in a LinearLayout and gives final access to its close button,
 * the reminder action button and the tips text. bind checks the three ids in that order. The first
 * one that cannot be found stops binding and throws a NullPointerException naming it, so a
 * returned binding never holds a null view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class ReminderDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatTextView reminderButton;

  @NonNull
  public final AppCompatTextView reminderTips;

  public ReminderDialogBinding(@NonNull LinearLayout root,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatTextView reminderButton,
      @NonNull AppCompatTextView reminderTips) {
    this.root = root;
    this.btnClose = btnClose;
    this.reminderButton = reminderButton;
    this.reminderTips = reminderTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ReminderDialogBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(view, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.reminder_button;
      AppCompatTextView reminderButton = ViewBindings.findChildViewById(view, id);
      if (reminderButton == null) {
        break missingId;
      }

      id = R.id.reminder_tips;
      AppCompatTextView reminderTips = ViewBindings.findChildViewById(view, id);
      if (reminderTips == null) {
        break missingId;
      }

      // The cast fixes the root type: a layout whose top-level view is not a LinearLayout throws
      // ClassCastException here, after all three lookups have already succeeded.
      return new ReminderDialogBinding((LinearLayout) view, btnClose, reminderButton, reminderTips);
    }
    String missingId = view.getResources().getResourceName(id);
    // The id in the message is the last one tried; with the close button present but
    // reminder_button absent, it ends in id/reminder_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
