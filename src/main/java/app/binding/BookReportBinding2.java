/*
 * Binds a report form layout whose root is a NestedScrollView. bind resolves eleven child views by
 * ID, including a radio group and five radio buttons, and hands them to the constructor. The
 * constructor exposes only the root, the button text, the close button, the radio group and the
 * other-email text. Lookups run in a fixed order and stop at the first absent view, whose resource
 * name goes into a NullPointerException. The five radio buttons are not kept as fields.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.richnovel.app.R;

public final class BookReportBinding2 implements ViewBinding {

    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final AppCompatTextView bookReportButton;

    @NonNull
    public final AppCompatImageButton bookReportClose;

    @NonNull
    public final RadioGroup bookReportType;

    @NonNull
    public final AppCompatTextView reportDiaOtherEmail;

    /**
     * Twelve views arrive, but only five, the root included, become fields. The title, the five
     * radio buttons and the other-issues text are accepted and then dropped, after bind has
     * checked that they exist.
     */
    public BookReportBinding2(@NonNull NestedScrollView rootView,
            @NonNull AppCompatTextView bookReportButton,
            @NonNull AppCompatImageButton bookReportClose,
            @NonNull AppCompatTextView bookReportTitle, @NonNull RadioGroup bookReportType,
            @NonNull MaterialRadioButton bookReportType1, @NonNull MaterialRadioButton bookReportType2,
            @NonNull MaterialRadioButton bookReportType3, @NonNull MaterialRadioButton bookReportType4,
            @NonNull MaterialRadioButton bookReportType5, @NonNull AppCompatTextView reportDiaOtherEmail,
            @NonNull AppCompatTextView reportDiaOtherIssues) {
        this.rootView = rootView;
        this.bookReportButton = bookReportButton;
        this.bookReportClose = bookReportClose;
        this.bookReportType = bookReportType;
        this.reportDiaOtherEmail = reportDiaOtherEmail;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookReportBinding2 bind(@NonNull View rootView) {
        // Updated before each lookup, so on a break it holds the ID that failed.
        int id;
        missingId: {
            id = R.id.book_report_button;
            AppCompatTextView bookReportButton = ViewBindings.findChildViewById(rootView, id);
            if (bookReportButton == null) {
                break missingId;
            }

            id = R.id.book_report_close;
            AppCompatImageButton bookReportClose = ViewBindings.findChildViewById(rootView, id);
            if (bookReportClose == null) {
                break missingId;
            }

            id = R.id.book_report_title;
            AppCompatTextView bookReportTitle = ViewBindings.findChildViewById(rootView, id);
            if (bookReportTitle == null) {
                break missingId;
            }

            // The radio group is looked up before its five buttons. If the group itself is absent,
            // its ID is reported and the buttons are never searched.
            id = R.id.book_report_type;
            RadioGroup bookReportType = ViewBindings.findChildViewById(rootView, id);
            if (bookReportType == null) {
                break missingId;
            }

            id = R.id.book_report_type1;
            MaterialRadioButton bookReportType1 = ViewBindings.findChildViewById(rootView, id);
            if (bookReportType1 == null) {
                break missingId;
            }

            id = R.id.book_report_type2;
            MaterialRadioButton bookReportType2 = ViewBindings.findChildViewById(rootView, id);
            if (bookReportType2 == null) {
                break missingId;
            }

            id = R.id.book_report_type3;
            MaterialRadioButton bookReportType3 = ViewBindings.findChildViewById(rootView, id);
            if (bookReportType3 == null) {
                break missingId;
            }

            id = R.id.book_report_type4;
            MaterialRadioButton bookReportType4 = ViewBindings.findChildViewById(rootView, id);
            if (bookReportType4 == null) {
                break missingId;
            }

            id = R.id.book_report_type5;
            MaterialRadioButton bookReportType5 = ViewBindings.findChildViewById(rootView, id);
            if (bookReportType5 == null) {
                break missingId;
            }

            id = R.id.report_dia_other_email;
            AppCompatTextView reportDiaOtherEmail = ViewBindings.findChildViewById(rootView, id);
            if (reportDiaOtherEmail == null) {
                break missingId;
            }

            id = R.id.report_dia_other_issues;
            AppCompatTextView reportDiaOtherIssues = ViewBindings.findChildViewById(rootView, id);
            if (reportDiaOtherIssues == null) {
                break missingId;
            }

            // The cast requires the root to be a NestedScrollView, and it runs only after all
            // eleven children were found.
            return new BookReportBinding2((NestedScrollView) rootView, bookReportButton,
                    bookReportClose, bookReportTitle, bookReportType, bookReportType1, bookReportType2,
                    bookReportType3, bookReportType4, bookReportType5, reportDiaOtherEmail,
                    reportDiaOtherIssues);
        }
        // Example: a layout lacking book_report_type3 passes the type1 and type2 checks and then
        // breaks, so the message names book_report_type3. Only the first gap is ever reported,
        // even if later views are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
