/*
 * Shows a non-cancelable, full-screen dialog with a dollar amount, a progress bar toward a target,
 * and three rich-text paragraphs. newInstance copies its arguments into plain mutable properties,
 * and initViews reads them to fill the views. The confirm button dismisses the dialog first and
 * then calls onConfirm, and the "later" button only dismisses. After layout, a touch delegate
 * widens the tap area of the "later" button.
 */
package net.lorrefen.freenovel.app.rewards.dialog

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.ViewGroup
import com.richnovel.app.R
import app.binding.CashOutDialogBinding
import group.deny.free.util.RichText
import java.math.RoundingMode
import java.text.DecimalFormat
import net.lorrefen.freenovel.BaseDialogFragment

class CashOutDialog : BaseDialogFragment<CashOutDialogBinding>() {
    companion object {
        fun newInstance(
            cashAmount: Int,
            ruleText: String,
            tipText: String,
            maxProgress: Int,
            progress: Float,
            noteText: String,
            isCashOut: Boolean,
        ): CashOutDialog {
            return CashOutDialog().apply {
                this.cashAmount = cashAmount
                this.ruleText = ruleText
                this.tipText = tipText
                this.maxProgress = maxProgress
                this.progress = progress
                this.noteText = noteText
                this.isCashOut = isCashOut
            }
        }
        /**
         * Used as the starting value of cashAmount, maxProgress and progress until newInstance or
         * a caller sets them.
         */
        const val DEFAULT_VALUE = 0
    }

    var cashAmount = DEFAULT_VALUE

    var ruleText = String()

    var tipText = String()

    var maxProgress = DEFAULT_VALUE

    var progress = DEFAULT_VALUE.toFloat()

    var noteText = String()

    var isCashOut = false

    /**
     * Called only from the cashGet click, after the dialog has been dismissed. If it is null, the
     * click only dismisses.
     */
    var onConfirm: (() -> Unit)? = null

    override fun initViews() {
        isCancelable = false
        // The first "$" is a literal and the second starts the template, so 5 shows as "$5".
        binding!!.cashValue.text = "$$cashAmount"

        // FLOOR truncates to at most two decimals with no trailing zeros: 3.456 shows "3.45" and
        // 2.0 shows "2".
        val df = DecimalFormat("0.##")
        df.roundingMode = RoundingMode.FLOOR
        binding!!.progressCurrent.text = df.format(progress)
        binding!!.progressTarget.text = "/$maxProgress"
        binding!!.cashProgress.max = maxProgress
        // The bar takes an Int, so 3.9 fills to 3 while the label above still reads "3.9".
        binding!!.cashProgress.progress = progress.toInt()

        binding!!.cashDesc0.text = RichText(ruleText).apply { parse() }.buildSpannable(requireContext())
        binding!!.cashDesc1.text = RichText(tipText).apply { parse() }.buildSpannable(requireContext())
        binding!!.cashOut.text = RichText(noteText).apply { parse() }.buildSpannable(requireContext())
        // Only the button label depends on isCashOut. The click behaviour is the same in both
        // cases.
        if (isCashOut) {
            binding!!.cashGet.text = getString(R.string.cash_dialog_cash_out)
        } else {
            binding!!.cashGet.text = getString(R.string.cash_dialog_get_cash)
        }
        binding!!.later.setOnClickListener {
            dismiss()
        }
        binding!!.cashGet.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }

        // Posted so views have been laid out and their bounds are set. Touches in the rectangle
        // from x 0 and the top of cashValue to the right of later and the bottom of progressTarget
        // are routed to later. The rectangle is in the coordinate space of cashProgress's parent.
        binding!!.rootView.post {
            (binding!!.cashProgress.parent as ViewGroup).touchDelegate =
                    TouchDelegate(Rect(0, binding!!.cashValue.top, binding!!.later.right, binding!!.progressTarget.bottom), binding!!.later)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CashOutDialogBinding {
        return CashOutDialogBinding.bind(inflater.inflate(R.layout.dialog_cash_out, container, false))
    }

    /**
     * Runs on every start, so the window is stretched to full screen each time the dialog becomes
     * visible.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
