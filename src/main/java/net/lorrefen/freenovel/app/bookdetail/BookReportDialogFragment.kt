/*
 * Shows a report dialog anchored to the bottom of the screen, whose close, reason-group, submit
 * and email views are wired to shared listener classes that each receive this fragment and a
 * numeric code. onCreateDialog builds the cancelable dialog and fills reasonMap before any view
 * exists. onCreateView inflates the binding that onViewCreated then wires up. onStart shapes the
 * window once the dialog is shown. A caller sets onReasonSelected to receive a chosen reason.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.binding.BookReportBinding2 as BookReportDialogBinding
import com.richnovel.app.R
import com.dorteno.app.ui.ranking.epoxy_models.ViewClickHandler

class BookReportDialogFragment: DialogFragment() {
    /**
     * Assigned in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: BookReportDialogBinding
    var onReasonSelected: ((type: String) -> Unit)? = null
    /**
     * Stays null until onCreateDialog runs; keys are the five reason view ids and values their
     * localized texts, e.g. book_report_type2 maps to book_report_content2.
     */
    var reasonMap: Map<Int, String>? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val report = Dialog(requireContext(), R.style.BottomSheetEditStyle)
        report.setCancelable(true)
        report.setCanceledOnTouchOutside(true)
        val tempMap = mapOf(
            R.id.book_report_type1 to getString(R.string.book_report_content1),
            R.id.book_report_type2 to getString(R.string.book_report_content2),
            R.id.book_report_type3 to getString(R.string.book_report_content3),
            R.id.book_report_type4 to getString(R.string.book_report_content4),
            R.id.book_report_type5 to getString(R.string.book_report_content5)
        )
        reasonMap = tempMap
        return report
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = BookReportDialogBinding.bind((inflater.inflate(R.layout.book_report_dialog, null, false)))
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window is only ready after creation; full width,
        // content height, a transparent background and bottom gravity make it sit like a bottom
        // sheet.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Code 1 makes BookDetailClickListener3 dismiss this dialog.
        mBinding.bookReportClose.setOnClickListener(BookDetailClickListener3(this, 1))
        mBinding.bookReportType.setOnCheckedChangeListener(BookDetailCheckedListener(this))
        mBinding.bookReportButton.setOnClickListener(ViewClickHandler(this, 1))
        // Code 1 on GenericClickListener copies a fixed text to the clipboard when the email line
        // is tapped.
        mBinding.reportDiaOtherEmail.setOnClickListener(GenericClickListener(this, 1))
        // Highlight the address from its start to the end of the text
        getString(R.string.report_email).format("business@reader.example").run {
            SpannableStringBuilder(this).apply {
                // When the fragment has no context the span is skipped and the text is shown
                // uncolored.
                context?.let { ctx ->
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.colorAccent)),
                        indexOf("business@reader.example"), length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }.also { mBinding.reportDiaOtherEmail.text = it }
    }

    companion object { const val REQUEST_CODE = 0 }
}
