/*
 * Presents share options as a non-cancelable dialog pinned to the bottom of the screen. The title,
 * description, image URL and link are read lazily from the fragment arguments on first access. The
 * button listeners receive this fragment and act through its properties. The fragment owns a
 * LoadingDialog, which ShareImageTarget dismisses together with the sheet once an image loads.
 * Lifecycle overrides also forward events to the Sensors Data fragment tracker.
 */
package net.lorrefen.freenovel.app.share

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.ShareOptionsBinding
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.dorteno.app.ui.ranking.epoxy_models.ViewClickHandler
import net.lorrefen.freenovel.app.bookdetail.GenericClickListener
import net.lorrefen.freenovel.app.bookdetail.index.ActionClickListener

class ShareDialogFragment : DialogFragment() {
    var binding: ShareOptionsBinding? = null

    /**
     * The title falls back to an empty string when the argument is absent, while desc, imgUrl and
     * link stay null. The description is stored under the key "des".
     */
    val title by lazy {
        arguments?.getString("title") ?: ""
    }

    val desc by lazy {
        arguments?.getString("des")
    }

    val imgUrl by lazy {
        arguments?.getString("img_url")
    }

    val link by lazy {
        arguments?.getString("link")
    }

    /**
     * Both the dialog and the fragment's own flag are set non-cancelable, so back presses and
     * outside taps leave the sheet open. It closes through dismiss calls.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext(), R.style.DefaultDialog)
        .apply {
            setCancelable(false)
            this@ShareDialogFragment.isCancelable = false
            setCanceledOnTouchOutside(false)
        }

    /**
     * The view is inflated without attaching it, because the DialogFragment places the returned
     * root into its dialog itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_share_layout, container, false)
        binding = ShareOptionsBinding.bind(view)
        return binding!!.root
    }

    /**
     * Dismisses the loading dialog before the view goes away, so it is not left showing on its
     * own.
     */
    override fun onDestroyView() {
        loadingDialog.dismiss()
        super.onDestroyView()
    }

    /**
     * Window size and gravity are set in onStart, once the dialog has its window: full width,
     * content height, anchored at the bottom.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener gets this fragment and a case number. What each number does is decided
        // inside those listener classes.
        binding!!.btnFb.setOnClickListener(ActionClickListener(this, 16))
        binding!!.btnOthers.setOnClickListener(ViewClickHandler(this, 13))
        binding!!.cancelButton.setOnClickListener(GenericClickListener(this, 14))
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * The dialog is created on first use with requireContext, so that first access must happen
     * while the fragment is attached.
     */
    val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    companion object {
        const val ZERO_INDEX = 0
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
