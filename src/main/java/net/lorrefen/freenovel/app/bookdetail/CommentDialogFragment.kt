/*
 * Shows a bottom-anchored comment editor that posts either a book comment or a paragraph comment,
 * chosen by the "type" argument, where 1 means a book comment. The values set by newInstance are
 * read lazily into the id properties. Submit clicks pass through throttling and content checks
 * before they reach commentViewModel, and the view model's resultSubject drives dismissal. For
 * book comments the embedded ScoreView gets the book id and scoreViewModel, and its score is
 * posted when a comment result arrives, just before the dialog closes.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.binding.CommentEditBinding as DialogCommentEditBinding
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.richnovel.app.R
import group.deny.free.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class CommentDialogFragment : DialogFragment() {

    companion object {
        /**
         * Used with matches, so one alternative must cover the whole trimmed text: only digits,
         * one token repeated at least four times in a row, text starting with five or more digits,
         * or text holding a run of three or more whitespace characters.
         */
        @JvmField val spamRegex = Regex("(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)")
        fun newInstance(type: Int, bookId: Int, chapterId: Int, indexOfParagraph: Int = 0) = CommentDialogFragment().apply {
            arguments = bundleOf("type" to type, "book_id" to bookId, "chapter_id" to chapterId, "index_of_paragraph" to indexOfParagraph)
        }
    }

    lateinit var mBinding: DialogCommentEditBinding

    val commentViewModel: BookDetailCommentViewModel by lazy {
        ViewModelProvider(this, BookDetailCommentViewModel.Factory()).get(BookDetailCommentViewModel::class.java)
    }
    private val scoreViewModel: BookDetailActionViewModel by lazy {
        ViewModelProvider(this, BookDetailActionViewModel.Factory()).get(BookDetailActionViewModel::class.java)
    }

    /**
     * Missing arguments fall back to 1, so such a dialog posts a book comment.
     */
    val type by lazy { arguments?.getInt("type", 1) ?: 1 }

    private val disposables = CompositeDisposable()

    internal val bookId by lazy { arguments?.getInt("book_id", 0) ?: 0 }
    internal val chapterId by lazy { arguments?.getInt("chapter_id", 0) ?: 0 }
    internal val indexOfParagraph by lazy { arguments?.getInt("index_of_paragraph", 0) ?: 0 }
    val commentType get() = type
    fun getParagraphId() = indexOfParagraph

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside touches do nothing, so the dialog closes only through the close
        // button or a comment result.
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCancelable(false)
            this@CommentDialogFragment.isCancelable = false
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogCommentEditBinding.bind(layoutInflater.inflate(R.layout.dialog_comment_edit, null, false))
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                // The dialog spans the full width at the bottom, with the keyboard forced open and
                // the window resized above it, so the input and submit button stay visible.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.BOTTOM)
                clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
        mBinding.commentEditInput.apply {
            // The input takes focus before the keyboard is shown, so typing goes there.
            requestFocus()
            AppUtils.toggleSoftInput(this, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.commentEditClose.clicks()
            .doOnNext { dismiss() }
            .subscribe()
        mBinding.commentEditSubmit.clicks()
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .filter {
                // Null text drops the click silently, while empty or spam-like text drops it after
                // an alert.
                val content = mBinding.commentEditInput.text?.toString()?.trim() ?: return@filter false
                if (content.isEmpty()) {
                    showAlertDialog("", "Content cannot be empty")
                    return@filter false
                }
                if (content.matches(spamRegex)) {
                    showAlertDialog("", "Ohh... Your comment is oddly specific... Would you please optimize or edit it")
                    return@filter false
                }
                true
            }
            .map { mBinding.commentEditInput.text.toString().trim() }
            .doOnNext { content ->
                if (type != 1) commentViewModel.postParagraphComment(bookId, chapterId, indexOfParagraph, content)
                else commentViewModel.postComment(bookId, content)
            }
            .subscribe()

        // textChanges emits the current text on subscribe, so the submit state is set once at
        // start. isSelected follows the text alone, while isEnabled also weighs the score.
        mBinding.commentEditInput.textChanges()
            .doOnNext { updateSubmitEnabled() }
            .map { it.length }
            .doOnNext { length -> mBinding.commentEditSubmit.isSelected = length > 0 }
            .subscribe()

        // For a book comment the score is posted before dismiss, and submitScore posts nothing
        // when the score is 0.
        val resultDisposable = commentViewModel.resultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { if (type == 1) mBinding.scoreView.submitScore() }
            .subscribe { dismiss() }
        // Only this subscription is cleared in onDestroyView.
        disposables.add(resultDisposable)

        if (type == 1) {
            // The book id must be set before setViewModel, which at once fetches data for that id.
            // With submitAutoGone false, the score's submit button stays visible after a message.
            mBinding.scoreView.setBookId(bookId)
            mBinding.scoreView.submitAutoGone = false
            mBinding.scoreView.setViewModel(scoreViewModel)
            // Changing the score re-checks whether submit is enabled.
            mBinding.scoreView.setOnScoreChangeListener { _, _ -> updateSubmitEnabled() }
        } else {
            // a book's score goes with a book comment only (its submit needs the view model set above)
            mBinding.scoreView.visibility = View.GONE
        }
    }

    private fun showAlertDialog(title: String, message: String) {
        androidx.appcompat.app.AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton(R.string.confirm, null).show()
    }

    // Submitting needs text; while the score view is shown its score must not be negative.
    fun updateSubmitEnabled() {
        mBinding.commentEditSubmit.isEnabled =
            (mBinding.commentEditInput.text?.length ?: 0) > 0 &&
                (mBinding.scoreView.visibility != View.VISIBLE || (mBinding.scoreView.getScore() > 0 || mBinding.scoreView.getScore() == 0))
    }
}
