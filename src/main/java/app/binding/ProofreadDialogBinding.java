/*
 * Binds a proofreading dialog inside a ConstraintLayout root: a close button, a submit text, a
 * help text and an editable text field. bind looks up six children in a fixed order and throws on
 * the first one that is absent. It then passes all six to the constructor, which keeps four of
 * them as public fields. The getters return those same field references, so callers can use either
 * the fields or the getters.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class ProofreadDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final AppCompatTextView help;

  @NonNull
  public final AppCompatEditText proofread;

  @NonNull
  public final AppCompatTextView submit;

  /**
   * Parameter order differs from field order: the second argument becomes close, the third submit,
   * the fifth help and the seventh proofread. Several parameters share a type, so swapping them
   * when calling the constructor directly still compiles but stores the wrong views.
   */
  public ProofreadDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnDialogClose, @NonNull AppCompatTextView btnSubmit,
      @NonNull AppCompatTextView dialogDes, @NonNull AppCompatTextView dialogHelp,
      @NonNull AppCompatTextView dialogTitle, @NonNull AppCompatEditText etProofread) {
    this.rootView = rootView;
    this.close = btnDialogClose;
    this.help = dialogHelp;
    this.proofread = etProofread;
    this.submit = btnSubmit;
  }

  /**
   * Each getter is an alias for one field; for example, getBtnSubmit returns the same object as
   * submit.
   */
  public AppCompatImageButton getBtnDialogClose() { return close; }
  public AppCompatTextView getBtnSubmit() { return submit; }
  public AppCompatEditText getEtProofread() { return proofread; }
  public AppCompatTextView getDialogHelp() { return help; }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProofreadDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view: if both dialog_des and et_proofread are absent, the
    // exception names dialog_des because it is checked earlier.
    missingId: {
      id = R.id.btn_dialog_close;
      AppCompatImageButton btnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_des;
      AppCompatTextView dialogDes = ViewBindings.findChildViewById(rootView, id);
      if (dialogDes == null) {
        break missingId;
      }

      id = R.id.dialog_help;
      AppCompatTextView dialogHelp = ViewBindings.findChildViewById(rootView, id);
      if (dialogHelp == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.et_proofread;
      AppCompatEditText etProofread = ViewBindings.findChildViewById(rootView, id);
      if (etProofread == null) {
        break missingId;
      }

      return new ProofreadDialogBinding((ConstraintLayout) rootView, btnDialogClose, btnSubmit,
          dialogDes, dialogHelp, dialogTitle, etProofread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
