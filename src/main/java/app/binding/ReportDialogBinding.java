/*
 * Binds the report dialog: bind looks up, in order, the close icon, the count text, the input
 * field and its container, the submit button, the title, the error checkbox and the screenshot
 * image under a ConstraintLayout root. The constructor keeps the close, count, input, submit,
 * checkbox and screenshot views as fields. The input container and the title only have to be
 * present. The first lookup that returns null ends binding with a NullPointerException that names
 * that view.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class ReportDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final AppCompatEditText inputEdit;

  @NonNull
  public final TextView submit;

  @NonNull
  public final CheckBox errorCheck;

  @NonNull
  public final ImageView screenshot;

  public ReportDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeButton,
      @NonNull TextView countText, @NonNull AppCompatEditText inputEdit,
      @NonNull ConstraintLayout input, @NonNull TextView submit, @NonNull TextView title,
      @NonNull CheckBox errorCheck, @NonNull ImageView screenshot) {
    this.root = root;
    this.closeButton = closeButton;
    this.countText = countText;
    this.inputEdit = inputEdit;
    this.submit = submit;
    this.errorCheck = errorCheck;
    this.screenshot = screenshot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the view reported is the one whose null caused the
    // break; for example, a layout lacking submit reports id/submit after the four earlier lookups
    // pass.
    missingId: {
      id = R.id.report_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.report_error_edit_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.report_error_edit_input;
      AppCompatEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      // The input container must exist for bind to succeed, even though the binding gives it no
      // field.
      id = R.id.report_input;
      ConstraintLayout input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // title is resolved through com.appsflyer.R, unlike the other IDs here, and only has to be
      // present.
      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_report_error_cb;
      CheckBox errorCheck = ViewBindings.findChildViewById(rootView, id);
      if (errorCheck == null) {
        break missingId;
      }

      id = R.id.web_report_screenshot;
      ImageView screenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenshot == null) {
        break missingId;
      }

      // The dialog root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ReportDialogBinding((ConstraintLayout) rootView, closeButton, countText, inputEdit,
          input, submit, title, errorCheck, screenshot);
    }
    // The message gives the full resource name of the first view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
