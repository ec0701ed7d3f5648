/*
 * Binds the views of a cash-out dialog layout rooted at a ConstraintLayout. bind searches the root
 * for fifteen required child ids in a fixed order and hands them all to the constructor, which
 * keeps the root and ten children as public final fields. Any missing child stops the search and
 * makes bind throw, naming that child, so a returned binding never has a null field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class CashOutDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cashDesc0;

  @NonNull
  public final TextView cashDesc1;

  @NonNull
  public final TextView cashGet;

  @NonNull
  public final ProgressBar cashProgress;

  @NonNull
  public final TextView cashValue;

  @NonNull
  public final ImageView hand;

  @NonNull
  public final TextView later;

  @NonNull
  public final TextView cashOut;

  @NonNull
  public final TextView progressCurrent;

  @NonNull
  public final TextView progressTarget;

  /**
   * Receives all fifteen views from bind but keeps only ten. centerView, emptyView, imageProgress,
   * popView and topView must exist at bind time yet are not stored, and progressCashOut is stored
   * under the name cashOut.
   */
  public CashOutDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cashDesc0,
      @NonNull TextView cashDesc1, @NonNull TextView cashGet, @NonNull ProgressBar cashProgress,
      @NonNull TextView cashValue, @NonNull ConstraintLayout centerView,
      @NonNull View emptyView, @NonNull ImageView hand, @NonNull View imageProgress,
      @NonNull TextView later, @NonNull ConstraintLayout popView, @NonNull TextView progressCashOut,
      @NonNull TextView progressCurrent, @NonNull TextView progressTarget,
      @NonNull ImageView topView) {
    this.rootView = rootView;
    this.cashDesc0 = cashDesc0;
    this.cashDesc1 = cashDesc1;
    this.cashGet = cashGet;
    this.cashProgress = cashProgress;
    this.cashValue = cashValue;
    this.hand = hand;
    this.later = later;
    this.cashOut = progressCashOut;
    this.progressCurrent = progressCurrent;
    this.progressTarget = progressTarget;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CashOutDialogBinding bind(@NonNull View rootView) {
    // Records which id is being looked up, so the failure path can report the first one that came
    // back null.
    int id;
    // A break from any check below skips the constructor call and falls through to the exception
    // after the block.
    missingId: {
      id = R.id.cash_desc0;
      TextView cashDesc0 = ViewBindings.findChildViewById(rootView, id);
      if (cashDesc0 == null) {
        break missingId;
      }

      id = R.id.cash_desc1;
      TextView cashDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (cashDesc1 == null) {
        break missingId;
      }

      id = R.id.cash_get;
      TextView cashGet = ViewBindings.findChildViewById(rootView, id);
      if (cashGet == null) {
        break missingId;
      }

      id = R.id.cash_progress;
      ProgressBar cashProgress = ViewBindings.findChildViewById(rootView, id);
      if (cashProgress == null) {
        break missingId;
      }

      id = R.id.cash_value;
      TextView cashValue = ViewBindings.findChildViewById(rootView, id);
      if (cashValue == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so the cast happens at this assignment. A view
      // with this id that is not a ConstraintLayout fails here with ClassCastException rather than
      // coming back null.
      id = R.id.center_view;
      ConstraintLayout centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.hand;
      ImageView hand = ViewBindings.findChildViewById(rootView, id);
      if (hand == null) {
        break missingId;
      }

      id = R.id.image_progress;
      View imageProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      id = R.id.later;
      TextView later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.pop_view;
      ConstraintLayout popView = ViewBindings.findChildViewById(rootView, id);
      if (popView == null) {
        break missingId;
      }

      id = R.id.progress_cash_out;
      TextView progressCashOut = ViewBindings.findChildViewById(rootView, id);
      if (progressCashOut == null) {
        break missingId;
      }

      id = R.id.progress_current;
      TextView progressCurrent = ViewBindings.findChildViewById(rootView, id);
      if (progressCurrent == null) {
        break missingId;
      }

      id = R.id.progress_target;
      TextView progressTarget = ViewBindings.findChildViewById(rootView, id);
      if (progressTarget == null) {
        break missingId;
      }

      id = R.id.top_view;
      ImageView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Argument order must match the constructor's sixteen parameters. Many of them share the
      // TextView type, so swapping two would still compile and would silently bind the wrong
      // widget to a field.
      return new CashOutDialogBinding((ConstraintLayout) rootView, cashDesc0, cashDesc1, cashGet,
          cashProgress, cashValue, centerView, emptyView, hand, imageProgress, later,
          popView, progressCashOut, progressCurrent, progressTarget, topView);
    }
    // Reached only after a break, with id still holding the failed lookup's id. For example, if
    // the later button is missing, the message ends with the resource name of later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
