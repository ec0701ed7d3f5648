/*
 * Shows a single-button message dialog whose title, message and button label come from the string
 * arguments dia_title, dia_desc and dia_positive. The caller sets arguments and onPositive, then
 * calls showDialog. onCreateView binds the layout, onViewCreated fills in the present texts and
 * wires the button, and onResume sets the window width.
 */
package net.lorrefen.freenovel.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.DialogMessageBinding
import com.richnovel.app.R

class NormalDialogOneButton : DialogFragment() {
    private var binding: DialogMessageBinding? = null

    /**
     * Each argument is read lazily on first use in onViewCreated and cached afterwards; a missing
     * key gives null and the layout text stays.
     */
    private val _title: String? by lazy { arguments?.getString("dia_title") }
    private val _desc: String? by lazy { arguments?.getString("dia_desc") }
    private val _positive: String? by lazy { arguments?.getString("dia_positive") }

    var onPositive: () -> Unit = {}

    companion object {
        const val DEFAULT_CODE = 0

        // Shows the dialog without a tag; tag and requestCode are not used.
        @JvmStatic
        fun showDialog(
            dialog: NormalDialogOneButton,
            fragmentManager: FragmentManager,
            tag: String,
            requestCode: Int,
        ): NormalDialogOneButton {
            dialog.show(fragmentManager, null)
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogMessageBinding.bind(inflater.inflate(R.layout.dialog_nomal_one_button, container, false))
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        val metric = requireContext().resources.displayMetrics
        // 83 percent of screen width, truncated: 720 pixels gives 597; height wraps the content.
        dialog?.window?.setLayout((metric.widthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        // Dropped so the fragment keeps no destroyed views.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _title?.let { binding!!.title.text = it }
        _desc?.let { binding!!.content.text = it }
        _positive?.let { binding!!.positive.text = it }
        // The listener reads onPositive at click time, so it may be replaced after showing.
        binding!!.positive.setOnClickListener { onPositive() }
    }
}
