/*
 * Shows a dialog at the bottom of the screen that lists infringement report entries and passes a
 * tapped entry's link to feedbackListener. Callers set reasons and the listeners before the view
 * is created, because onViewCreated reads reasons once to build one row per entry. onStart then
 * sizes the window to full width and content height at the screen bottom. The close button
 * dismisses with state loss allowed, and reportContent hands this fragment to
 * BookDetailClickListener with code 0.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import binding.BookInfringementReportDialogBinding
import binding.ItemReportBinding
import com.richnovel.app.R
import app.model2.TortBookInfo

class InfringementReportDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateView and used in onViewCreated.
     */
    private lateinit var mBinding: BookInfringementReportDialogBinding
    /**
     * Read only in onViewCreated, so changing it afterwards adds or removes no rows.
     */
    var reasons: List<TortBookInfo>? = null
    var submitListener: ((reason: String) -> Unit)? = null
    var feedbackListener: ((link: String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = BookInfringementReportDialogBinding.bind(inflater.inflate(R.layout.book_infringement_report_dialog, null, false))
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
       // A null reportItems shows no rows. A tap opens the item's link.
       reasons?.forEach { bookInfo ->
           val itemBinding = ItemReportBinding.bind(layoutInflater.inflate(R.layout.item_report, mBinding.dynamicItem, false)).apply {
               this.reportTitle.text = bookInfo.title
               this.reportDesc.text = bookInfo.intro
               // The listener is read at tap time, so one assigned after the rows are built still
               // receives the url, and a null listener makes the tap do nothing.
               this.root.setOnClickListener { feedbackListener?.invoke(bookInfo.url) }
           }
           mBinding.dynamicItem.addView(itemBinding.root)
       }
        mBinding.closeButton.setOnClickListener {
            // dismissAllowingStateLoss avoids an IllegalStateException when the close tap arrives
            // after the host's state has been saved.
            dismissAllowingStateLoss()
        }
        // Tapping reportContent opens the report reasons, whose chosen reason goes to
        // submitListener, and closes this dialog.
        mBinding.reportContent.setOnClickListener(BookDetailClickListener(this, 0))
    }
    companion object { const val REQUEST_CODE = 0 }
}
