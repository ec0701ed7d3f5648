/*
 * Binds an email-change form rooted at a ConstraintLayout. bind walks thirteen child IDs in order
 * and throws NullPointerException naming the first one absent. Otherwise it passes all found views
 * into the constructor, which keeps the send-code button, the two clear icons, the current and new
 * email inputs with their containers, the progress bar and the send-status text. The title and
 * description views are looked up too, so the layout must contain them for bind to succeed.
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

public final class EditEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnSendCode;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final ImageView clearTextTwo;

  /**
   * Filled from R.id.edit_current_email, an ID that does not match this field's name.
   */
  @NonNull
  public final AppCompatEditText currentEmailInput;

  @NonNull
  public final ConstraintLayout currentEmailInputContainer;

  @NonNull
  public final AppCompatEditText newEmailInput;

  @NonNull
  public final ConstraintLayout newEmailInputContainer;

  /**
   * Filled from R.id.email_loading_progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Filled from R.id.send_status, not from an ID named after send code text.
   */
  @NonNull
  public final TextView sendCodeText;

  /**
   * Parameters are positional, and several share TextView or its AppCompatEditText subtype, so a
   * call that reorders them still compiles but binds the wrong views. bind's argument list must
   * follow this order exactly.
   */
  public EditEmailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bindEmailDes,
      @NonNull TextView bindEmailTitle, @NonNull ConstraintLayout btnSendCode,
      @NonNull ImageView clearText, @NonNull ImageView clearTextTwo,
      @NonNull TextView currentEmailTitle, @NonNull AppCompatEditText currentEmailInput,
      @NonNull ConstraintLayout currentEmailInputContainer,
      @NonNull AppCompatEditText newEmailInput,
      @NonNull ConstraintLayout newEmailInputContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView newEmailTitle, @NonNull TextView sendCodeText) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.clearText = clearText;
    this.clearTextTwo = clearTextTwo;
    this.currentEmailInput = currentEmailInput;
    this.currentEmailInputContainer = currentEmailInputContainer;
    this.newEmailInput = newEmailInput;
    this.newEmailInputContainer = newEmailInputContainer;
    this.progressBar = progressBar;
    this.sendCodeText = sendCodeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditEmailBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the thrown message names the exact view that was
    // missing.
    int id;
    missingId: {
      id = R.id.bind_email_des;
      TextView bindEmailDes = ViewBindings.findChildViewById(rootView, id);
      if (bindEmailDes == null) {
        break missingId;
      }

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

      id = R.id.clear_text_two;
      ImageView clearTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (clearTextTwo == null) {
        break missingId;
      }

      // The title and description views are required here: if any is missing, bind throws even
      // though the form inputs exist.
      id = R.id.current_email_title;
      TextView currentEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentEmailTitle == null) {
        break missingId;
      }

      id = R.id.edit_current_email;
      AppCompatEditText currentEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (currentEmailInput == null) {
        break missingId;
      }

      id = R.id.edit_current_email_container;
      ConstraintLayout currentEmailInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentEmailInputContainer == null) {
        break missingId;
      }

      id = R.id.edit_new_email;
      AppCompatEditText newEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (newEmailInput == null) {
        break missingId;
      }

      id = R.id.edit_new_email_container;
      ConstraintLayout newEmailInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (newEmailInputContainer == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.new_email_title;
      TextView newEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (newEmailTitle == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendCodeText = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a ConstraintLayout,
      // and it is reached only after all thirteen lookups have succeeded.
      return new EditEmailBinding((ConstraintLayout) rootView, bindEmailDes, bindEmailTitle,
          btnSendCode, clearText, clearTextTwo, currentEmailTitle, currentEmailInput,
          currentEmailInputContainer, newEmailInput, newEmailInputContainer, progressBar,
          newEmailTitle, sendCodeText);
    }
    // Example: with edit_new_email absent, the lookups through edit_current_email_container
    // succeed, id is R.id.edit_new_email at the break, and the message ends with that ID's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
