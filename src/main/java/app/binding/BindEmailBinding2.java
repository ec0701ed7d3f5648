/*
 * Holds typed references to the views of an email-binding screen so callers can reach them without
 * repeated id lookups. The static bind method is the entry point. It takes an already inflated
 * root, looks up each required child by id in a fixed order, and either builds the binding or
 * throws naming the first id it could not find. Once built, the fields are final, and getRoot
 * returns the same root that was passed in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class BindEmailBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout sendCodeButton;

  @NonNull
  public final ImageView clearTextButton;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView emailSuffix;

  @NonNull
  public final TextView sendStatus;

  /**
   * Receives every view that bind found but keeps only seven as fields. The description, title and
   * email container are still required by bind, so removing them from the layout makes binding
   * fail even though no field refers to them.
   */
  public BindEmailBinding2(@NonNull ConstraintLayout root, @NonNull TextView bindEmailDes,
      @NonNull TextView bindEmailTitle, @NonNull ConstraintLayout sendCodeButton,
      @NonNull ImageView clearTextButton, @NonNull AppCompatEditText emailInput,
      @NonNull LinearLayout editEmailContainer, @NonNull ProgressBar loadingProgress,
      @NonNull TextView emailSuffix, @NonNull TextView sendStatus) {
    this.root = root;
    this.sendCodeButton = sendCodeButton;
    this.clearTextButton = clearTextButton;
    this.emailInput = emailInput;
    this.loadingProgress = loadingProgress;
    this.emailSuffix = emailSuffix;
    this.sendStatus = sendStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BindEmailBinding2 bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still holding the id that failed. For example, if btn_send_code is absent, the first two
    // lookups succeed, id is R.id.btn_send_code when the break runs, and the later views are never
    // searched.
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
      ConstraintLayout sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearTextButton = ViewBindings.findChildViewById(rootView, id);
      if (clearTextButton == null) {
        break missingId;
      }

      id = R.id.edit_email;
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.edit_email_container;
      LinearLayout editEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (editEmailContainer == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.email_suffix;
      TextView emailSuffix = ViewBindings.findChildViewById(rootView, id);
      if (emailSuffix == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendStatus = ViewBindings.findChildViewById(rootView, id);
      if (sendStatus == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top view is
      // another type.
      return new BindEmailBinding2((ConstraintLayout) rootView, bindEmailDes, bindEmailTitle,
          sendCodeButton, clearTextButton, emailInput, editEmailContainer, loadingProgress,
          emailSuffix, sendStatus);
    }
    // Turns the failed numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
