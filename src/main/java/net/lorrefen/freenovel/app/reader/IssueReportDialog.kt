/*
 * A bottom-aligned dialog that shows the passed "text", a radio group of issue types and a
 * free-text field with a live character count. On submit, it hands the checked type's code and the
 * typed text to onSubmitListener, then dismisses. When no listed type is checked, defaultType is
 * sent.
 */
package net.lorrefen.freenovel.app.reader

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding3.widget.textChanges
import com.richnovel.app.R
import app.binding.ReportIssueBinding
import net.lorrefen.freenovel.BaseDialogFragment

class IssueReportDialog : BaseDialogFragment<ReportIssueBinding>() {

    /**
     * This comes from the "text" argument and is empty when the argument is absent.
     */
    private val text by lazy { arguments?.getString("text").orEmpty() }

    var onSubmitListener: ((Int, String) -> Unit)? = null

    // Maps the radio button ids to the issue type codes.
    @JvmField val issueTypeIds = mapOf(
        R.id.report_issue_type_1 to 1,
        R.id.report_issue_type_2 to 2,
        R.id.report_issue_type_3 to 3,
        R.id.report_issue_type_5 to 5,
        R.id.report_issue_type_6 to 6
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReportIssueBinding {
        return ReportIssueBinding.bind(inflater.inflate(R.layout.issue_report_frag, container, false))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog uses the bottom-sheet edit style. A tap outside the dialog cancels it.
        return Dialog(requireContext(), R.style.BottomSheetEditStyle).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onStart() {
        super.onStart()

        // The window is styled in onStart, after the dialog has created it. It becomes full width,
        // only as tall as its content, transparent behind the layout and placed at the bottom.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun initViews() {
        mBinding.run {
            reportIssueSelection.text = text
            reportIssueButton.setOnClickListener {
                onSubmitListener?.invoke(
                    issueTypeIds[reportIssueRadioGroup.checkedRadioButtonId]
                        ?: defaultType,
                    reportIssueContent.text.toString()
                )
                // Dismissing while allowing state loss avoids an exception if state has already
                // been saved.
                dismissAllowingStateLoss()
            }

            // textChanges emits the current text as soon as it is subscribed, so the counter
            // starts in the right state. For example, typing "abc" shows the counter with "3", and
            // clearing the field hides it.
            reportIssueContent.textChanges()
                .doOnNext {
                    reportIssueText.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                }
                .map { it.length }
                .doOnNext {
                    reportIssueText.text = it.toString()
                }
                .subscribe()
        }
    }

    companion object {
        const val defaultType = 0
    }
}
