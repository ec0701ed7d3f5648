/*
 * Shows a non-cancelable editor pinned to the bottom of the screen, prefilled with one paragraph's
 * text so the user can propose a correction, plus a help line that opens a guide page. Book,
 * chapter, paragraph and text come lazily from the fragment's arguments. onCreateView inflates the
 * binding, onViewCreated wires Rx streams from the view model's result subject and from the views,
 * and onStart sizes the window and raises the keyboard. A true result from the view model
 * dismisses the dialog, and that subscription sits in disposables, which onDestroyView clears.
 */
package net.lorrefen.freenovel.app.reader.proofread

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import app.binding.ProofreadDialogBinding
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.richnovel.app.R
import group.deny.free.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.ui2.SpanTouchHelper
import app.ui2.SpanTouchListener

class PostProofreadDialog : DialogFragment() {

    companion object {
        /**
         * Fallback for each numeric argument when the bundle or its key is absent.
         */
        const val DEFAULT_ID = 0
    }

    lateinit var binding: ProofreadDialogBinding
    val mBinding get() = binding
    /**
     * Scoped to this fragment, so the same instance is returned across configuration changes;
     * first touched in onViewCreated.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, PostProofreadViewModel.Factory())
                .get<PostProofreadViewModel>(PostProofreadViewModel::class.java)
    }
    private val disposables = CompositeDisposable()

    /**
     * Each id is read once, on first access; a null bundle or a missing key gives 0.
     */
    private val bookId by lazy { arguments?.getInt("book_id", DEFAULT_ID) ?: DEFAULT_ID }
    private val chapterId by lazy { arguments?.getInt("chapter_id", DEFAULT_ID) ?: DEFAULT_ID }
    private val indexOfParagraph by lazy { arguments?.getInt("index_of_paragraph", DEFAULT_ID) ?: DEFAULT_ID }
    /**
     * Trims before removing newlines, e.g. " a\nb \n" becomes "a\nb" and then "ab"; a null bundle
     * or missing key yields "".
     */
    private val content by lazy { arguments?.getString("content", "")?.trim()?.replace("\n", "") ?: "" }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCancelable(false)
            // DialogFragment pushes its own cancelable flag onto the dialog it shows, so setting
            // only the Dialog's flag would be overwritten.
            this@PostProofreadDialog.isCancelable = false
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so root layout params are ignored; the window size is set in
        // onStart instead.
        binding = ProofreadDialogBinding.bind(layoutInflater.inflate(R.layout.dialog_post_proofread, null, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        // Full width, content height, anchored at the bottom; clearing the theme's fullscreen flag
        // lets ADJUST_RESIZE shrink the window above the keyboard.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // Focus comes first so the keyboard toggle has a target field.
        binding.etProofread.requestFocus()
        AppUtils.toggleSoftInput(binding.etProofread, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismissAllowingStateLoss must run on the main thread; null or false data leaves the
        // dialog open.
        disposables.add(viewModel.resultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it.data == true) {
                        dismissAllowingStateLoss()
                    }
                }
                .subscribe())

        binding.btnDialogClose.clicks()
                .doOnNext { dismissAllowingStateLoss() }
                .subscribe()

        // Taps within 400 ms of an accepted tap are dropped, and whitespace-only text such as "
        // " is filtered out before the keyboard is hidden.
        binding.btnSubmit.clicks()
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .filter { binding.etProofread.text?.isNotBlank() == true }
                .map { binding.etProofread.text.toString() }
                .doOnNext { AppUtils.toggleSoftInput(binding.etProofread, false) }
                .subscribe()

        // Whitespace alone makes the button clickable, but the isNotBlank filter on submit still
        // stops it.
        binding.etProofread.textChanges()
                .doOnNext { binding.btnSubmit.isClickable = it.isNotEmpty() }
                .subscribe()
        // Set after the textChanges subscription, so the button's clickable state follows the
        // prefilled text.
        binding.etProofread.setText(content)

        // Makes the help text a link to the proofreading guide.
        binding.dialogHelp.text = SpannableString(binding.dialogHelp.text).apply {
            // The span runs from index 0 up to, but not including, the last character, e.g.
            // indexes 0–8 of a 10-character text.
            setSpan(
                    ProofreadGuideSpan(
                            this@PostProofreadDialog,
                            Color.parseColor("#30000000"),
                            ContextCompat.getColor(requireContext(), R.color.colorAccent)
                    ),
                    0,
                    binding.dialogHelp.text.length - 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        SpanTouchHelper(
                binding.dialogHelp,
                null
        ).run {
            binding.dialogHelp.setOnTouchListener(SpanTouchListener(this))
        }
    }
}
