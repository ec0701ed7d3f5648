/*
 * Binds the views of an email-binding form: a description, an email input with a clear icon inside
 * a container, a send-code button with a loading spinner, and a status line. bind looks up eight
 * children under the given root in a fixed order and stops at the first missing one. It then
 * throws a NullPointerException carrying that id's resource name. When every child is present it
 * builds an instance whose public final fields expose the views to the caller, along with the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class BindEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bindEmailDes;

  @NonNull
  public final ConstraintLayout btnSendCode;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final AppCompatEditText editEmail;

  @NonNull
  public final ConstraintLayout editEmailContainer;

  @NonNull
  public final ProgressBar emailLoadingProgress;

  @NonNull
  public final TextView sendStatus;

  public BindEmailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bindEmailDes,
      @NonNull TextView bindEmailTitle, @NonNull ConstraintLayout btnSendCode,
      @NonNull ImageView clearText, @NonNull AppCompatEditText editEmail,
      @NonNull ConstraintLayout editEmailContainer, @NonNull ProgressBar emailLoadingProgress,
      @NonNull TextView sendStatus) {
    this.rootView = rootView;
    this.bindEmailDes = bindEmailDes;
    this.btnSendCode = btnSendCode;
    this.clearText = clearText;
    this.editEmail = editEmail;
    this.editEmailContainer = editEmailContainer;
    this.emailLoadingProgress = emailLoadingProgress;
    this.sendStatus = sendStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BindEmailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    // A null lookup breaks out of this block, so the code after it runs only for a missing child.
    // At that point id holds the id that failed.
    missingId: {
      id = R.id.bind_email_des;
      TextView bindEmailDes = ViewBindings.findChildViewById(rootView, id);
      if (bindEmailDes == null) {
        break missingId;
      }

      // The title is required like the other children, so a layout without bind_email_title makes
      // bind throw here.
      id = R.id.bind_email_title;
      TextView bindEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindEmailTitle == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      ConstraintLayout btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      // The edit_email lookup comes after clear_text. If both are absent, the message names
      // clear_text and this lookup never runs.
      id = R.id.edit_email;
      AppCompatEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_email_container;
      ConstraintLayout editEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (editEmailContainer == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      ProgressBar emailLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (emailLoadingProgress == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendStatus = ViewBindings.findChildViewById(rootView, id);
      if (sendStatus == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups succeed. A root of
      // another type raises ClassCastException here, not the missing-view error.
      return new BindEmailBinding((ConstraintLayout) rootView, bindEmailDes, bindEmailTitle,
          btnSendCode, clearText, editEmail, editEmailContainer, emailLoadingProgress, sendStatus);
    }
    // getResourceName turns the int id into its full resource name for the message. An id that no
    // resource matches would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
