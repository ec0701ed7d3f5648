/*
 * Shows a two-button confirmation dialog whose title, message and button labels come from the
 * string arguments dia_title, dia_desc, dia_negative and dia_positive. The caller sets arguments
 * and the onNegative and onPositive callbacks, then calls showDialog. onCreateView binds the
 * layout, onViewCreated fills in the texts and wires both buttons, and onResume sizes the window.
 * The binding exists only between onCreateView and onDestroyView.
 */
package net.lorrefen.freenovel.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.DialogConfirmBinding
import com.richnovel.app.R

class NormalDialog : DialogFragment() {

    private var binding: DialogConfirmBinding? = null

    /**
     * Each argument is read on first access, which is in onViewCreated, and then cached for this
     * instance; a missing key gives null.
     */
    private val _title: String? by lazy { arguments?.getString("dia_title") }
    private val _desc: String? by lazy { arguments?.getString("dia_desc") }
    private val _negative: String? by lazy { arguments?.getString("dia_negative") }
    private val _positive: String? by lazy { arguments?.getString("dia_positive") }

    var onNegative: () -> Unit = {}
    var onPositive: () -> Unit = {}

    companion object {
        const val DEFAULT_CODE = 0

        // Shows the dialog without a tag; tag and requestCode are not used.
        @JvmStatic
        fun showDialog(
            dialog: NormalDialog,
            fragmentManager: FragmentManager,
            tag: String,
            requestCode: Int,
        ): NormalDialog {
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
        binding = DialogConfirmBinding.bind(inflater.inflate(R.layout.dialog_nomal, container, false))
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        val metric = requireContext().resources.displayMetrics
        // Width is 83 percent of the screen, truncated: a 1080-pixel screen gives 896 pixels,
        // while height follows the content.
        dialog?.window?.setLayout((metric.widthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        // Cleared so no views are held after teardown; the !! uses assume they run only while the
        // view exists.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null argument leaves the layout's own text in place.
        _title?.let { binding!!.title.text = it }
        _desc?.let { binding!!.content.text = it }
        _negative?.let { binding!!.negative.text = it }
        _positive?.let { binding!!.positive.text = it }
        // The listener reads the callback property at click time, so a callback assigned after
        // showing still takes effect.
        binding!!.negative.setOnClickListener { onNegative() }
        binding!!.positive.setOnClickListener { onPositive() }
    }
}
