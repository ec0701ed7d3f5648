/*
 * Shows a check-in reminder at 75% of the screen width, with tip and button text chosen from the
 * boolean arguments "open" and "clicked". The button and the close icon both just dismiss it, and
 * tapping outside cancels it.
 */
package net.lorrefen.freenovel.app.rewards.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.richnovel.app.R
import app.binding.ReminderDialogBinding

class CheckReminderDialog : DialogFragment() {
    companion object {
        const val DEFAULT_INT = 0
    }

    private lateinit var mBinding: ReminderDialogBinding
    /**
     * Defaults to true when the key or the whole bundle is missing; "clicked" below defaults to
     * false.
     */
    private val openReminder: Boolean by lazy { arguments?.getBoolean("open", true) ?: true }
    private val clickedCalendar: Boolean by lazy { arguments?.getBoolean("clicked") ?: false }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // mBinding is set only here, and onViewCreated relies on it having run first.
        mBinding = ReminderDialogBinding.bind(inflater.inflate(R.layout.checkin_reminder_dialog_frag, container, false))
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        val dm = requireContext().resources.displayMetrics
        // Sized in onStart, once the dialog has its window; on a screen 1080px wide the dialog is
        // 810px wide.
        dialog?.window?.setLayout((dm.widthPixels * 0.75).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With "open" true, the tip depends on "clicked" and the button reads agree. With "open"
        // false, a third tip and a yes label are used.
        if (openReminder) {
            if (clickedCalendar) {
                mBinding.reminderTips.text = getString(R.string.check_in_reminder_tips_no_rewards)
            } else {
                mBinding.reminderTips.text = getString(R.string.check_in_reminder_tips)
            }
            mBinding.reminderButton.text = getString(R.string.agree)
        } else {
            mBinding.reminderTips.text = getString(R.string.check_in_reminder_tips2)
            mBinding.reminderButton.text = getString(com.tapjoy.sdk.R.string.yes)
        }

        mBinding.reminderButton.setOnClickListener {
            dismiss()
        }
        mBinding.btnClose.setOnClickListener {
            dismiss()
        }
    }

}
