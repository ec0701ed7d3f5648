/*
 * Binds the report dialog's views to fields. inflate inflates the layout and hands its root to
 * bind. bind looks up the reason container, the close button and the content row by id, and throws
 * NullPointerException with a resource name if any of them is absent. The root itself is cast to
 * NestedScrollView.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.richnovel.app.R;

/**
 * View binding of book_infringement_report_dialog: the report reasons' container, the close button
 * and the content row.
 */
public final class BookInfringementReportDialogBinding implements ViewBinding {
  @NonNull public final NestedScrollView rootView;
  @NonNull public final LinearLayoutCompat dynamicItem;
  @NonNull public final AppCompatImageView closeButton;
  @NonNull public final ConstraintLayout reportContent;

  private BookInfringementReportDialogBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayoutCompat dynamicItem,
      @NonNull AppCompatImageView closeButton, @NonNull ConstraintLayout reportContent) {
    this.rootView = rootView;
    this.dynamicItem = dynamicItem;
    this.closeButton = closeButton;
    this.reportContent = reportContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookInfringementReportDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
    return bind(inflater.inflate(R.layout.book_infringement_report_dialog, parent, attach));
  }

  @NonNull
  public static BookInfringementReportDialogBinding bind(@NonNull View rootView) {
    // id starts as the container's id and is then overwritten in order, first by the close
    // button's id and then by the content row's id. So the message names the last missing view
    // checked: if the container and the content row are both absent, it names report_content.
    int id = R.id.dynamic_item;
    LinearLayoutCompat dynamicItem = ViewBindings.findChildViewById(rootView, id);
    AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.book_report_close);
    ConstraintLayout reportContent = ViewBindings.findChildViewById(rootView, R.id.report_content);
    if (closeButton == null) id = R.id.book_report_close;
    if (reportContent == null) id = R.id.report_content;
    if (dynamicItem == null || closeButton == null || reportContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // A root that is not a NestedScrollView throws ClassCastException here.
    return new BookInfringementReportDialogBinding((NestedScrollView) rootView, dynamicItem, closeButton, reportContent);
  }
}
