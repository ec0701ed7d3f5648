/*
 * Bridges a score view's callbacks to a CommentDialogFragment: submit posts the captured comment
 * text through the fragment's view model, and cancel re-enables the submit button and the input.
 */
package net.lorrefen.freenovel.app.bookdetail

class CommentScoreListener(private val fragment: CommentDialogFragment, private val content: String): ScoreView.OnSubmitListener {
    override fun onSubmit() {
        fragment.commentViewModel.postComment(fragment.type, fragment.bookId, fragment.chapterId, content, 0)
    }

    override fun onCancel() {
        fragment.mBinding.submitButton.isEnabled = true
        fragment.mBinding.commentInput.isEnabled = true
    }
}

internal val app.binding.CommentEditBinding.submitButton get() = commentEditSubmit
internal val app.binding.CommentEditBinding.commentInput get() = commentEditInput
