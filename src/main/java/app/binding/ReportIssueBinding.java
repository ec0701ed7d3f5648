/*
 * Binds an issue-report form inside a NestedScrollView: a radio group with five radio buttons, a
 * content text field, two count labels, a selection label, a title and a submit-style text button.
 * bind resolves twelve children by ID in a fixed order and throws a NullPointerException naming
 * the first one it cannot find. It hands all twelve to the constructor, which keeps the root and
 * five of them as public fields. Two getters expose the radio group and the count label under
 * other names.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.richnovel.app.R;

public final class ReportIssueBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView editCount;

  @NonNull
  public final AppCompatTextView reportIssueButton;

  @NonNull
  public final EditText reportIssueContent;

  @NonNull
  public final TextView reportIssueSelection;

  @NonNull
  public final RadioGroup reportIssueType;

  /**
   * The thirteen arguments are positional, and several share a type: four TextView parameters and
   * five radio buttons. A swapped argument therefore still compiles and binds the wrong view.
   */
  public ReportIssueBinding(@NonNull NestedScrollView rootView, @NonNull TextView editCount,
      @NonNull TextView editCountMax, @NonNull AppCompatTextView reportIssueButton,
      @NonNull EditText reportIssueContent, @NonNull TextView reportIssueSelection,
      @NonNull TextView reportIssueTitle, @NonNull RadioGroup reportIssueType,
      @NonNull MaterialRadioButton reportIssueType1, @NonNull MaterialRadioButton reportIssueType2,
      @NonNull MaterialRadioButton reportIssueType3, @NonNull MaterialRadioButton reportIssueType5,
      @NonNull MaterialRadioButton reportIssueType6) {
    this.rootView = rootView;
    this.editCount = editCount;
    this.reportIssueButton = reportIssueButton;
    this.reportIssueContent = reportIssueContent;
    this.reportIssueSelection = reportIssueSelection;
    this.reportIssueType = reportIssueType;
  }

  /**
   * This getter is an alias for the reportIssueType field, the RadioGroup found under
   * R.id.report_issue_type.
   */
  public RadioGroup getReportIssueRadioGroup() { return reportIssueType; }
  /**
   * getReportIssueText returns editCount, the view found under R.id.edit_count, not the content
   * field reportIssueContent.
   */
  public TextView getReportIssueText() { return editCount; }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportIssueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_count;
      TextView editCount = ViewBindings.findChildViewById(rootView, id);
      if (editCount == null) {
        break missingId;
      }

      id = R.id.edit_count_max;
      TextView editCountMax = ViewBindings.findChildViewById(rootView, id);
      if (editCountMax == null) {
        break missingId;
      }

      id = R.id.report_issue_button;
      AppCompatTextView reportIssueButton = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueButton == null) {
        break missingId;
      }

      id = R.id.report_issue_content;
      EditText reportIssueContent = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueContent == null) {
        break missingId;
      }

      id = R.id.report_issue_selection;
      TextView reportIssueSelection = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueSelection == null) {
        break missingId;
      }

      id = R.id.report_issue_title;
      TextView reportIssueTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueTitle == null) {
        break missingId;
      }

      id = R.id.report_issue_type;
      RadioGroup reportIssueType = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType == null) {
        break missingId;
      }

      // The radio button IDs run 1, 2, 3, 5, 6. Each must exist as its own child, and the first
      // missing one in that order is the one reported.
      id = R.id.report_issue_type_1;
      MaterialRadioButton reportIssueType1 = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType1 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_2;
      MaterialRadioButton reportIssueType2 = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType2 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_3;
      MaterialRadioButton reportIssueType3 = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType3 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_5;
      MaterialRadioButton reportIssueType5 = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType5 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_6;
      MaterialRadioButton reportIssueType6 = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType6 == null) {
        break missingId;
      }

      // Casting to NestedScrollView means bind only accepts a root of that type; any other root
      // throws a ClassCastException even when every child was found.
      return new ReportIssueBinding((NestedScrollView) rootView, editCount, editCountMax,
          reportIssueButton, reportIssueContent, reportIssueSelection, reportIssueTitle,
          reportIssueType, reportIssueType1, reportIssueType2, reportIssueType3, reportIssueType5,
          reportIssueType6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
