/*
 * Binds an inflated account-verification layout whose root is a CoordinatorLayout. bind finds five
 * required children by id in a fixed order and turns three of them into nested bindings through
 * their own bind methods. It then passes the results to the constructor, which stores the root in
 * c, and getRoot returns c. The first id that is not found ends bind with a NullPointerException
 * naming that id.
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

public final class AccountVerifyBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout c;

  @NonNull
  public final BindEmailBinding2 d;

  @NonNull
  public final SetPasswordBinding e;

  @NonNull
  public final Toolbar f;

  @NonNull
  public final VerifyCodeBinding g;

  public AccountVerifyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BindEmailBinding2 inputMailRoot, @NonNull SetPasswordBinding setPwdRoot,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout topPanel,
      @NonNull VerifyCodeBinding verifyCodeRoot) {
    this.c = rootView;
    this.d = inputMailRoot;
    this.e = setPwdRoot;
    this.f = toolbar;
    this.g = verifyCodeRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return c;
  }

  @NonNull
  public static AccountVerifyBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still set to the missing view's id.
    // Only the return inside the block avoids the exception below.
    missingId: {
      id = R.id.input_mail_root;
      View inputMailRoot = ViewBindings.findChildViewById(rootView, id);
      if (inputMailRoot == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, so anything its bind throws
      // surfaces before the later ids are checked.
      BindEmailBinding2 inputMailBinding = BindEmailBinding2.bind(inputMailRoot);

      id = R.id.set_pwd_root;
      View setPwdRoot = ViewBindings.findChildViewById(rootView, id);
      if (setPwdRoot == null) {
        break missingId;
      }
      SetPasswordBinding setPwdBinding = SetPasswordBinding.bind(setPwdRoot);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id constant is read from com.appsflyer.R instead of the app's R class. The lookup and
      // failure path are the same.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.verify_code_root;
      View verifyCodeRoot = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeRoot == null) {
        break missingId;
      }
      VerifyCodeBinding verifyCodeBinding = VerifyCodeBinding.bind(verifyCodeRoot);

      // The root is cast rather than looked up, because findChildViewById searches only inside its
      // children. A root that is not a CoordinatorLayout throws ClassCastException here.
      return new AccountVerifyBinding((CoordinatorLayout) rootView, inputMailBinding, setPwdBinding, toolbar,
          topPanel, verifyCodeBinding);
    }
    // Turns the failed id into its full resource name, of the form package:id/entry, for example
    // ending in :id/set_pwd_root when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
