/*
 * Holds typed references to the views of an account verification screen laid out under a
 * CoordinatorLayout, with three included sub-layouts bound through their own binding classes. The
 * static bind method looks up each required child in a fixed order, stops at the first one that is
 * missing and throws with that resource name. Otherwise it passes the found views to the
 * constructor, which keeps them in final fields. Callers inflate the layout first and then call
 * bind on its root.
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

public final class AccountVerifyBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BindEmailBinding inputMailRoot;

  @NonNull
  public final SetPasswordBinding setPwdRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VerifyCodeBinding verifyCodeRoot;

  public AccountVerifyBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull BindEmailBinding inputMailRoot, @NonNull SetPasswordBinding setPwdRoot,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout topPanel,
      @NonNull VerifyCodeBinding verifyCodeRoot) {
    this.rootView = rootView;
    this.inputMailRoot = inputMailRoot;
    this.setPwdRoot = setPwdRoot;
    this.toolbar = toolbar;
    this.verifyCodeRoot = verifyCodeRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountVerifyBinding2 bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // The labeled block lets every failed lookup share the one throw below. On success the block
    // returns, so control reaches the throw only through a break, and id then holds the lookup
    // that failed.
    missingId: {
      id = R.id.input_mail_root;
      View inputMailRoot = ViewBindings.findChildViewById(rootView, id);
      if (inputMailRoot == null) {
        break missingId;
      }
      // The included layout is bound at once, so its own lookups run before the set_pwd_root
      // sibling is checked.
      BindEmailBinding bindEmailBinding = BindEmailBinding.bind(inputMailRoot);

      id = R.id.set_pwd_root;
      View setPwdRoot = ViewBindings.findChildViewById(rootView, id);
      if (setPwdRoot == null) {
        break missingId;
      }
      SetPasswordBinding setPasswordBinding = SetPasswordBinding.bind(setPwdRoot);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, and this can
      // happen only after all five children were found.
      return new AccountVerifyBinding2((CoordinatorLayout) rootView, bindEmailBinding,
          setPasswordBinding, toolbar, topPanel, verifyCodeBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
