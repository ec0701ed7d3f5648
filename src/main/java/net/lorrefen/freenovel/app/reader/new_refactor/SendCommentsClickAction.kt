/*
 * Opens the comment dialog for the current book and chapter in the fragment's child fragment
 * manager. It then logs reader_comment_click to Facebook and Firebase with no parameters.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import group.deny.free.analytics.ThirdPartyTracker
import net.lorrefen.freenovel.app.bookdetail.CommentDialogFragment

class SendCommentsClickAction(private val rfn: ReaderFragmentNew) : () -> Unit {
    override fun invoke() {
        CommentDialogFragment.newInstance(2, rfn.bookId, rfn.readerViewModel.currentChapter.chapterId)
            .show(rfn.childFragmentManager, "CommentDialogFragment")
        ThirdPartyTracker.mFbLogger.logEvent("reader_comment_click", null)
        ThirdPartyTracker.mFirebase.logEvent("reader_comment_click", null)
    }
}
