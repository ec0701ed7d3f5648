/*
 * Base class for view-binding dialog fragments. It builds a dialog in the fullscreen loading theme
 * that closes on an outside touch, and it inflates the binding in onCreateView. It calls initViews
 * once the view exists and sizes the window in onStart. The binding and the Rx subscriptions in
 * disposables are released in onDestroyView. Lifecycle and visibility changes are forwarded to
 * FragmentTrackHelper for SensorsData analytics.
 */
package net.lorrefen.freenovel

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {
    var binding: VB? = null
    /**
     * Throws from onDestroyView until the next onCreateView, because binding is null then; use
     * binding where the view may already be gone.
     */
    val mBinding: VB get() = binding!!
    val disposables = io.reactivex.disposables.CompositeDisposable()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initViews()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // clear() disposes the current subscriptions but leaves the container usable, so a
        // recreated view can add new ones.
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        val widthPixels = requireContext().resources.displayMetrics.widthPixels
        // Dialog takes 83% of the screen width
        dialog?.window?.setLayout((widthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set binding, so subclasses can use mBinding inside
        // initViews.
        initViews()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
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

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
