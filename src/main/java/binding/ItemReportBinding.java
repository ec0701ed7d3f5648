/*
 * Binds an item_report row. inflate inflates the layout and passes its root to bind. bind finds
 * the title and description views by id, throws NullPointerException naming a missing one, and
 * casts the root to ConstraintLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.richnovel.app.R;

/**
 * View binding of item_report: one report reason's title and description.
 */
public final class ItemReportBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final AppCompatTextView reportTitle;
  @NonNull public final AppCompatTextView reportDesc;

  private ItemReportBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView reportTitle,
      @NonNull AppCompatTextView reportDesc) {
    this.rootView = rootView;
    this.reportTitle = reportTitle;
    this.reportDesc = reportDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
    return bind(inflater.inflate(R.layout.item_report, parent, attach));
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    AppCompatTextView reportTitle = ViewBindings.findChildViewById(rootView, R.id.report_title);
    AppCompatTextView reportDesc = ViewBindings.findChildViewById(rootView, R.id.report_desc);
    if (reportTitle == null || reportDesc == null) {
      // The title is checked first, so when both views are absent the message names report_title
      // rather than report_desc.
      int id = reportTitle == null ? R.id.report_title : R.id.report_desc;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // A root of any other type throws ClassCastException here.
    return new ItemReportBinding((ConstraintLayout) rootView, reportTitle, reportDesc);
  }
}
