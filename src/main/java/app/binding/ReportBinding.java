/*
 * Binds a report layout rooted at a ConstraintLayout to its title and description text views. bind
 * finds the description first, then the title, and throws naming whichever is missing first. On
 * success, both are kept as fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class ReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView reportDesc;

  @NonNull
  public final AppCompatTextView reportTitle;

  public ReportBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView reportDesc,
      @NonNull AppCompatTextView reportTitle) {
    this.rootView = rootView;
    this.reportDesc = reportDesc;
    this.reportTitle = reportTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    int id;
    // If both views are absent, only report_desc is named, since the first break ends the search.
    missingId: {
      id = R.id.report_desc;
      AppCompatTextView reportDesc = ViewBindings.findChildViewById(rootView, id);
      if (reportDesc == null) {
        break missingId;
      }

      id = R.id.report_title;
      AppCompatTextView reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new ReportBinding((ConstraintLayout) rootView, reportDesc, reportTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
