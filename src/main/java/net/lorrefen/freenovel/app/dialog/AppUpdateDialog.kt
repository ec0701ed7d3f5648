/*
 * A dialog fragment that shows an update message with a title, a body and two buttons. newInstance
 * stores the texts and the dismiss flag as arguments. The lazy properties read these back when
 * onViewCreated fills the views of the inflated binding, and any text left null keeps the layout's
 * own. Each button runs its callback and then dismisses unless shouldDismiss is false. The binding
 * exists only between onCreateView and onDestroyView.
 */
package net.lorrefen.freenovel.app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.richnovel.app.R
import app.binding.MessageDialogBinding

class AppUpdateDialog : DialogFragment() {

    private var binding: MessageDialogBinding? = null

    private val title: String? by lazy { arguments?.getString(DIA_TITLE) }
    private val desc: String? by lazy { arguments?.getString(DIA_DESC) }
    private val negativeText: String? by lazy { arguments?.getString(DIA_NEGATIVE_TEXT) }
    private val positiveText: String? by lazy { arguments?.getString(DIA_POSITIVE_TEXT) }
    /**
     * True unless the flag was stored as false, and also true when there are no arguments, so
     * dismissing is the default.
     */
    val shouldDismiss = lazy { arguments?.getBoolean(DIA_SHOULD_DISMISS) != false }

    /**
     * Callbacks are plain fields, not arguments, so a dialog the system recreates gets these empty
     * defaults.
     */
    var onPositive: () -> Unit = {}
    var onNegative: () -> Unit = {}

    companion object {
        private const val DIA_TITLE = "dia_title"
        private const val DIA_DESC = "dia_desc"
        private const val DIA_NEGATIVE_TEXT = "dia_negative"
        private const val DIA_POSITIVE_TEXT = "dia_positive"
        private const val DIA_SHOULD_DISMISS = "dia_dismiss"

        fun newInstance(
            title: String,
            desc: String,
            negativeText: String? = null,
            positiveText: String? = null,
            shouldDismiss: Boolean = true,
        ) = AppUpdateDialog().apply {
            arguments = bundleOf(
                DIA_TITLE to title,
                DIA_DESC to desc,
                DIA_NEGATIVE_TEXT to negativeText,
                DIA_POSITIVE_TEXT to positiveText,
                DIA_SHOULD_DISMISS to shouldDismiss,
            )
        }
    }

    /**
     * Returns the dialog itself, so setting the callback and calling showDialog can be chained.
     */
    fun setOnPositive(onPositive: () -> Unit): AppUpdateDialog = this.apply {
        this.onPositive = onPositive
    }

    fun setPositiveClick(onPositive: () -> Unit) = setOnPositive(onPositive)

    fun showDialog(
        fragmentM: FragmentManager, fName: String?,

        ): AppUpdateDialog = this.apply {
        super.show(fragmentM, fName)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Touching outside cancels the dialog, and that runs neither button callback.
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MessageDialogBinding.bind(inflater.inflate(R.layout.dia_update_version, container, false))
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        val ctx = requireContext()

        // The width is set in onResume, once the window exists, to 83% of the screen: on a 1080 px
        // wide screen that is 896 px. The height wraps the content.
        val width = (ctx.resources.displayMetrics.widthPixels * 0.83).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title?.let {
            binding!!.title.text = it
        }

        desc?.let {
            binding!!.content.text = it
        }

        negativeText?.let {
            binding!!.negativeButton.text = it
        }

        positiveText?.let {
            binding!!.positiveButton.text = it
        }

        // The callback runs before dismiss, while the dialog is still shown.
        binding!!.negativeButton.setOnClickListener {
            onNegative.invoke()
            if (shouldDismiss.value) {
                dismiss()
            }
        }

        binding!!.positiveButton.setOnClickListener {
            onPositive.invoke()
            if (shouldDismiss.value) {
                dismiss()
            }
        }
    }
}
