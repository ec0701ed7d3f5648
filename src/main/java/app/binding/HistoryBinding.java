/*
 * Binds the history screen's views to typed fields. inflate builds R.layout.history_frag and
 * passes the result to bind, which resolves the delete and cancel buttons, the list and its status
 * layout, the select-all control, the selection group, the toolbar and the app bar. It then wraps
 * them together with the CoordinatorLayout root. The app bar must be present, but it has no field.
 * Any missing view stops binding with a NullPointerException that names its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.richnovel.app.R;

import group.deny.free.widgets.StatusLayout;

public final class HistoryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppCompatTextView deleteButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final StatusLayout stateLayout;

  @NonNull
  public final AppCompatTextView selectAll;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final ConstraintLayout selectGroup;

  @NonNull
  public final Toolbar toolbar;

  public HistoryBinding(@NonNull CoordinatorLayout root, @NonNull AppCompatTextView deleteButton,
      @NonNull RecyclerView list, @NonNull StatusLayout stateLayout,
      @NonNull AppCompatTextView selectAll, @NonNull AppCompatTextView cancelButton,
      @NonNull ConstraintLayout selectGroup, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout appbar) {
    this.root = root;
    this.deleteButton = deleteButton;
    this.list = list;
    this.stateLayout = stateLayout;
    this.selectAll = selectAll;
    this.cancelButton = cancelButton;
    this.selectGroup = selectGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  /** Inflates R.layout.history_frag, attaching it to parent only when attachToParent is true. */
  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for parent
    // without adding the view; addView below does the attaching, so the returned root is the
    // inflated view itself, not parent.
    View root = inflater.inflate(R.layout.history_frag, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown while root is
    // already a child of parent.
    return bind(root);
  }

  @NonNull
  public static HistoryBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order; the first null breaks to the throw with id still set to
    // that view's ID.
    missingId: {
      id = R.id.history_delete;
      AppCompatTextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.history_list_state;
      StatusLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.select_all;
      AppCompatTextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.select_cancel;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.select_group;
      ConstraintLayout selectGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel is taken from com.appsflyer.R rather than the app's R; the AppBarLayout found
      // under it only has to exist.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new HistoryBinding((CoordinatorLayout) rootView, deleteButton, list, stateLayout,
          selectAll, cancelButton, selectGroup, toolbar, appbar);
    }
    // The message gives the full resource name, such as one ending in id/history_list, so the
    // missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
