/*
 * Dialog for reporting a problem with a web page. It shows a screenshot from the "photo_file"
 * argument, takes a text description and submits it with the "web_url" argument through
 * WebReportViewModel. The screenshot file is attached only when errorCheck is checked. The dialog
 * dismisses itself as soon as the view model emits a result, whether success or error, and its
 * subscriptions are held in disposables.
 */
package net.lorrefen.freenovel.app.web

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.textChanges
import app.binding.ReportDialogBinding
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import net.lorrefen.freenovel.BaseDialogFragment
import java.io.File

class WebReportDialog : BaseDialogFragment<ViewBinding>() {

    /**
     * Built by the view model's own factory and scoped to this dialog, so it lives as long as the
     * dialog does.
     */
    val mViewModel: WebReportViewModel by lazy {
        ViewModelProvider(this, WebReportViewModel.WebReportViewModelFactory()).get(
            WebReportViewModel::class.java
        )
    }

    /**
     * Missing arguments become empty strings.
     */
    private val webUrl: String by lazy { arguments?.getString("web_url").orEmpty() }

    val photoFilePath: String by lazy { arguments?.getString("photo_file").orEmpty() }

    /** The names the report's click and check dispatchers read. */
    @JvmField
    val url = lazy { webUrl }
    val photoFile get() = photoFilePath
    val viewModel get() = mViewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ReportDialogBinding.bind(
            inflater.inflate(com.richnovel.app.R.layout.dialog_web_report_error, container, false)
        )
    }

    override fun initViews() {
        val mBinding = binding!! as ReportDialogBinding

        // Submit is enabled only while the text is non-empty.
        mBinding.inputEdit.textChanges()
            .doOnNext { mBinding.submit.isEnabled = !TextUtils.isEmpty(it) }
            .filter { !TextUtils.isEmpty(it) }
            .doOnNext { }
            .subscribe()
        // The counter reads "<length>/500".
        mBinding.inputEdit.afterTextChangeEvents()
            .subscribe(com.elritix.data.DispatchingCallback(this, 26))
            .addTo(disposables)

        Glide.with(mBinding.screenshot)
            .load(photoFilePath)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(mBinding.screenshot)

        mBinding.errorCheck.clicks()
            .subscribe(net.lorrefen.freenovel.app.bookdetail.MultiActionConsumer(this, 20))
            .addTo(disposables)

        mBinding.closeButton.clicks()
            .subscribe { dismissAllowingStateLoss() }
            .addTo(disposables)

        mBinding.submit.clicks()
            .subscribe {
                // The entered text, the page URL and the optional screenshot go to submitReport,
                // which ignores taps while an upload is still running.
                mViewModel.submitReport(
                    mBinding.inputEdit.text.toString(),
                    webUrl,
                    if (mBinding.errorCheck.isChecked) File(photoFilePath) else null
                )
            }
            .addTo(disposables)

        // hide() exposes the subject only as an Observable; any emitted result closes the dialog
        // on the main thread.
        mViewModel.reports.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { dismissAllowingStateLoss() }
            .subscribe()
            .addTo(disposables)
    }

    override fun onResume() {
        super.onResume()
        val metrics = requireContext().resources.displayMetrics
        // Width is 83% of the screen, so a screen 1080 px wide gives 896 px; this is set in
        // onResume, once the window exists.
        dialog?.window?.setLayout((metrics.widthPixels * 0.83).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
