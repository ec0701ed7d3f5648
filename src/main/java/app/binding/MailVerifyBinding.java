/*
 * Binds a mail-verification screen rooted in a CoordinatorLayout, where a toolbar sits under an
 * app bar. Two child regions are wrapped by their own nested bindings, EditEmailBinding and
 * VerifyCodeBinding. bind finds each required view in a fixed order and passes each nested region
 * to that binding's own bind method. It stops at the first missing ID and throws a
 * NullPointerException that names it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.richnovel.app.R;

public final class MailVerifyBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EditEmailBinding inputMail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VerifyCodeBinding verifyCode;

  public MailVerifyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditEmailBinding inputMail, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel, @NonNull VerifyCodeBinding verifyCode) {
    this.rootView = rootView;
    this.inputMail = inputMail;
    this.toolbar = toolbar;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MailVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_mail_root;
      View inputMail = ViewBindings.findChildViewById(rootView, id);
      if (inputMail == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method before the toolbar is even looked
      // up, so failures inside the email region surface first.
      EditEmailBinding binding_inputMail = EditEmailBinding.bind(inputMail);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar ID is taken from a library's R class rather than the app's own R.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.verify_code_root;
      View verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }
      VerifyCodeBinding binding_verifyCode = VerifyCodeBinding.bind(verifyCode);

      return new MailVerifyBinding((CoordinatorLayout) rootView, binding_inputMail, toolbar,
          topPanel, binding_verifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
